/*
 * Loads grid data for SortFragment, choosing the target by fragment.selectedIndex. With index 1
 * the response is parsed into sortBean and fed to classifyGrid through a SortGridAdapter. With
 * index 0 it is parsed into sceneData and fed to sceneList through a CategoryGridAdapter. Any
 * other index ignores the data. Both adapters are built on the application context. A non-zero
 * status, a JSON error or a network failure shows a tip anchored on headerLayout.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.CategoryGridAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.SortGridAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class SortDataCallback extends JsonResponseCallback {
    final SortFragment fragment;

    SortDataCallback(SortFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        String s;
        try {
            if ("0".equals(response.getString("status"))) {
                // selectedIndex is read when the response arrives, not when the request was sent.
                // If the selection changes in between, the data goes to the branch selected now.
                if (fragment.selectedIndex == 1) {
                    // sortBean must be non-null beforehand, since its runtime class is the Gson
                    // target type. SortItemClickListener later indexes into this same field.
                    fragment.sortBean = gson.fromJson(response.toString(), fragment.sortBean.getClass());
                    if (fragment.sortBean != null) {
                        // The first successful response creates and binds the adapter; later
                        // responses only notify it.
                        if (fragment.classifyAdapter == null) {
                            fragment.classifyAdapter = new SortGridAdapter(fragment.getActivity().getApplicationContext(), fragment.sortBean.getData());
                            fragment.classifyGrid.setAdapter(fragment.classifyAdapter);
                        } else {
                            fragment.classifyAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (fragment.selectedIndex == 0) {
                    // sceneData must likewise be non-null beforehand, because its runtime class is
                    // the parse target.
                    fragment.sceneData = gson.fromJson(response.toString(), fragment.sceneData.getClass());
                    if (fragment.sceneData != null) {
                        if (fragment.sceneAdapter == null) {
                            fragment.sceneAdapter = new CategoryGridAdapter(fragment.getActivity().getApplicationContext(), fragment.sceneData.getData());
                            fragment.sceneList.setAdapter(fragment.sceneAdapter);
                        } else {
                            fragment.sceneAdapter = null;
                        }
                    }
                }
            } else {
                s = response.getString("msg");
                fragment.showTip(fragment.headerLayout, "" + s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.showTip(fragment.headerLayout, "" + e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        // The failure tip uses a string resource, not the message passed in.
        fragment.showTip(fragment.headerLayout, fragment.getResources().getString(2131624213));
    }

}
