/*
 * Fills the recommendation grid on CollectorDetailActivity from the server's list of lots. With
 * status "0", the response replaces the activity's lotList and the first entry whose id equals
 * proCode is removed. If more than two entries remain, the one at index 2 is also dropped, and the
 * rest are bound to recommendGrid through a new LotDetailAdapter. If nothing remains, the status
 * is not "0", a JSON read fails or the request fails, promoLayout is set to GONE (8) so the
 * section disappears.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class CollectorRecommendCallback extends JsonResponseCallback {
    final CollectorDetailActivity activity;

    CollectorRecommendCallback(CollectorDetailActivity collectorDetailActivity, Context context) {
        super(context);
        this.activity = collectorDetailActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        Log.e("", jsonObject.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(jsonObject.getString("status"))) {
                // lotList must already hold an object, because Gson takes the target class from
                // it; a null field would make getClass throw.
                this.activity.lotList = gson.fromJson(jsonObject.toString(), this.activity.lotList.getClass());
                for (int i = 0; i < this.activity.lotList.getDatalist().size(); i++) {
                    if (this.activity.proCode.equals(this.activity.lotList.getDatalist().get(i).getId())) {
                        this.activity.lotList.getDatalist().remove(i);
                        break;
                    }
                }
                // Example: with three lots left after the match is removed, the one at index 2
                // goes and two are shown.
                if (this.activity.lotList.getDatalist().size() > 2) {
                    this.activity.lotList.getDatalist().remove(2);
                }
                if (this.activity.lotList.getDatalist().size() > 0) {
                    this.activity.recommendAdapter = new LotDetailAdapter(this.activity.lotList.getDatalist());
                    this.activity.recommendGrid.setAdapter(this.activity.recommendAdapter);
                    return;
                }
                this.activity.promoLayout.setVisibility(8);
                return;
            }
            this.activity.promoLayout.setVisibility(8);
            this.activity.showMessageBar(this.activity.footerLayout, "" + jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.promoLayout.setVisibility(8);
            this.activity.showMessageBar(this.activity.footerLayout, "" + e.toString());
        } finally {
            this.activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        this.activity.progressDialog.dismiss();
        this.activity.promoLayout.setVisibility(8);
        this.activity.showMessageBar(this.activity.footerLayout, "" + s);
    }
}
