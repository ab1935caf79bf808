/*
 * Loads the category list for SortActivity. On status "0", the response is parsed into
 * classifyBean, and a SortFilterAdapter built from the activity, that bean and the firstLevelList
 * view is bound to firstLevelList. A non-zero status, a JSON read error or a network failure shows
 * a message bar on errorLayout; the network failure uses a string resource looked up by numeric
 * id. The progress dialog is dismissed in finally and in onFailure.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.SortFilterAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class SortListCallback3 extends JsonResponseCallback {
    final SortActivity activity;

    SortListCallback3(SortActivity sortActivity, Context context) {
        super(context);
        this.activity = sortActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        new Message();
        Gson gson = new Gson();
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                // classifyBean must hold an object beforehand, since Gson takes the target class
                // from it.
                this.activity.classifyBean = gson.fromJson(jsonObject.toString(), this.activity.classifyBean.getClass());
                this.activity.firstAdapter = new SortFilterAdapter(this.activity, this.activity.classifyBean, this.activity.firstLevelList);
                this.activity.firstLevelList.setAdapter(this.activity.firstAdapter);
                return;
            }
            this.activity.showMessageBar(this.activity.errorLayout, jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showMessageBar(this.activity.errorLayout, e.toString());
        } finally {
            this.activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Log.e("", s);
        this.activity.showMessageBar(this.activity.errorLayout, this.activity.getResources().getString(2131624213));
        this.activity.progressDialog.dismiss();
    }
}
