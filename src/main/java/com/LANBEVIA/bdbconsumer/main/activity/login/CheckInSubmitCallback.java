/*
 * Handles the answer to today's check-in. On success today is marked on the calendar with the same
 * style 0 used for signed days in the list and recorded as selectedDate; on failure the server or
 * transport message is toasted, and the progress dialog is closed either way.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到提交回调
 */

class CheckInSubmitCallback extends JsonResponseCallback {

    final CheckInsActivity activity;

    CheckInSubmitCallback(CheckInsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("",response.toString());
        try {
            if("0".equals(response.getString("status"))){
                // Only today's single date is marked, so the month's other marks loaded earlier
                // stay as they are.
                activity.calendar.markDates(TimeUtils.formatDate(activity.todayMillis), 0);
                activity.selectedDate = TimeUtils.formatDate(activity.todayMillis);
            }else {
                activity.showToast(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dismissed after the try block so both the success and the error branch close the dialog.
        if(activity.progressDialog != null){
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String responseString) {
        super.onFailure(error, responseString);
        if(activity.progressDialog != null){
            activity.progressDialog.dismiss();
        }
        // The raw response body is toasted as it arrived, after the dialog is gone.
        activity.showToast(responseString);
    }
}
