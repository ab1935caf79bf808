/*
 * Loads one page of shares-profit data for the activity's current tabType and appends it to the
 * matching list. Tab 0 uses allList, tabs 1 and 2 use sonList, tab 3 uses the son and grandson
 * result lists inside todayBean, and tab 4 uses newList. replaceData then decides whether a new
 * SharesProfitAdapter is set on the list or the existing one is notified. Error statuses and JSON
 * errors show a message bar. Every reply ends with bindStatistics and stops both refresh
 * animations.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.SharesTodayBean;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class SharesProfitCallback extends JsonResponseCallback {
    final SharesProfitActivity activity;

    SharesProfitCallback(SharesProfitActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        activity.progressDialog.dismiss();
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                switch (activity.tabType) {
                    case 0:
                        // Each bean field must be non-null beforehand because its runtime class is
                        // the Gson target. The lists are only appended to here, so rows from
                        // earlier pages stay.
                        activity.allBean = gson.fromJson(response.toString(), activity.allBean.getClass());
                        activity.allList.addAll(activity.allBean.getData());
                        break;
                    case 1:
                    case 2:
                        activity.sonBean = gson.fromJson(response.toString(), activity.sonBean.getClass());
                        activity.sonList.addAll(activity.sonBean.getData());
                        break;
                    case 3:
                        // Tab 3 parses into a separate SharesTodayBean and copies its results into
                        // todayBean's existing lists. todayBean itself is never replaced, so the
                        // adapter keeps reading the same list objects.
                        SharesTodayBean shareBean = new SharesTodayBean();
                        SharesTodayBean temp = gson.fromJson(response.toString(), shareBean.getClass());
                        activity.todayBean.getSon().getPage().getResult().addAll(temp.getSon().getPage().getResult());
                        activity.todayBean.getGrandson().getPage().getResult().addAll(temp.getGrandson().getPage().getResult());
                        break;
                    case 4:
                        activity.newBean = gson.fromJson(response.toString(), activity.newBean.getClass());
                        activity.newList.addAll(activity.newBean.getData());
                        break;
                }
                // With replaceData false, an adapter must already be set, or notifyDataSetChanged
                // is called on null. The first load therefore needs replaceData true.
                if (activity.replaceData) {
                    activity.adapter = new SharesProfitAdapter(activity);
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                activity.showMessageBar(activity.contentLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.contentLayout, e.toString());
        } finally {
            // This runs in finally, so the statistics are rebound and the animations stopped even
            // after an error status or a parse error.
            activity.bindStatistics();
            activity.refreshView.stopRefresh();
            activity.refreshView.stopLoadMore();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String ex) {
        super.onFailure(throwable, ex);
        // A failure leaves the lists and the adapter unchanged; it only ends the refresh
        // animations, reports the error and closes the dialog.
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        activity.showMessageBar(activity.contentLayout, activity.getResources().getString(R.string.server_err));
        activity.progressDialog.dismiss();
    }
}
