/*
 * Handles the JSON reply to AuctionShopActivity's lot list request and writes the result straight
 * into that activity's fields. A "0" status replaces the list on a header refresh or appends to it
 * on a footer load, and any other status shows the server's msg as a toast. The activity's
 * headerRefresh flag, set before the request, decides between replace and append. Success, error
 * status and failure all end the pull-to-refresh animations and close the progress dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class AuctionShopListCallback extends JsonResponseCallback {
    final AuctionShopActivity activity;

    AuctionShopListCallback(AuctionShopActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        try {
            if ("0".equals(response.getString("status"))){
                Gson gson = new Gson();
                // Gson takes its target type from the current lotList object, so lotList must be
                // non-null before the reply arrives; the parsed object then replaces it.
                activity.lotList = gson.fromJson(response.toString(), activity.lotList.getClass());
                if (activity.headerRefresh){
                    // Replace mode clears first, so only the fresh page is kept; when that page is
                    // empty, headerText becomes visible as the empty notice.
                    activity.lotDetails.clear();
                    if (activity.lotList.getDatalist().size()>0){
                        activity.headerText.setVisibility(View.GONE);
                        activity.refreshView.setVisibility(View.VISIBLE);
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                    } else {
                        activity.headerText.setVisibility(View.VISIBLE);
                    }
                    // The adapter is built once and bound to productGrid; later replies reuse it
                    // and only update the server time and call notifyDataSetChanged.
                    if (activity.lotListAdapter == null){
                        activity.lotListAdapter = new AuctionListAdapter(activity.lotDetails);
                        activity.lotListAdapter.setServerTime(activity.currentTime);
                        activity.productGrid.setAdapter(activity.lotListAdapter);
                    } else {
                        activity.lotListAdapter.setServerTime(activity.currentTime);
                        activity.lotListAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Append mode adds the page after the rows already shown; an empty page means
                    // there is nothing more, so only a toast appears and the rows stay.
                    if (activity.lotList.getDatalist().size()>0){
                        activity.lotDetails.addAll(activity.lotList.getDatalist());
                        activity.lotListAdapter.setServerTime(activity.currentTime);
                        activity.lotListAdapter.notifyDataSetChanged();
                    }else {
                        activity.showToast("没有更多信息");
                    }
                }
            } else {
                activity.showToast(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs after success, error status and JSONException alike, so both refresh spinners
            // stop and the dialog closes whichever branch ran.
            activity.refreshView.finishHeaderRefresh();
            activity.refreshView.finishFooterRefresh();
            if (activity.progressDialog!=null){
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("",content);
        // A network failure leaves the list as it is; it only stops both refresh animations,
        // closes the dialog and shows the failure text as a toast.
        activity.refreshView.finishHeaderRefresh();
        activity.refreshView.finishFooterRefresh();
        if (activity.progressDialog!=null){
            activity.progressDialog.dismiss();
        }
        activity.showToast(content);
    }
}
