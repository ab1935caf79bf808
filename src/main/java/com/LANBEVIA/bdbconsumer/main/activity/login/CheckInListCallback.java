/*
 * Turns the server's check-in list into calendar marks. Each entry is sorted by status into the
 * activity's signedDates or selectedDates set, both sets are marked on the calendar with styles 0
 * and 1, and the progress dialog is closed whatever the outcome.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.entity.InsBean;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取签到列表的请求回调
 */

class CheckInListCallback extends JsonResponseCallback {
    final CheckInsActivity activity;

    CheckInListCallback(CheckInsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("",response.toString());
        Gson gson = new Gson();
        try {
            if("0".equals(response.getString("status"))){
                // The target type comes from the existing insBean instance, so insBean must be
                // non-null before this callback runs or getClass() throws.
                activity.insBean = gson.fromJson(response.toString(),activity.insBean.getClass());
                for(int i=0;i<activity.insBean.getData().size();i++){
                    InsBean bean = activity.insBean.getData().get(i);
                    // Status "1" goes to signedDates, "0" to selectedDates; entries with any other
                    // status are skipped and not marked.
                    if("1".equals(bean.getStatus())){
                        activity.signedDates.add(bean.getDate());
                    }else if("0".equals(bean.getStatus())){
                        activity.selectedDates.add(bean.getDate());
                    }
                    // Setting i to the list size ends the loop after today's entry, so entries
                    // listed after today are never marked; today's own entry is still added.
                    if(TimeUtils.formatDate(activity.todayMillis).equals(bean.getDate())){
                        i = activity.insBean.getData().size();
                    }
                }

                // The second argument picks the mark style: 0 for signed days, 1 for the other
                // set.
                activity.calendar.markDates(activity.signedDates, 0);
                activity.calendar.markDates(activity.selectedDates, 1);
            }else {
                activity.showToast(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The null check lets this callback run when no progress dialog was created for the
        // request.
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

    }
}
