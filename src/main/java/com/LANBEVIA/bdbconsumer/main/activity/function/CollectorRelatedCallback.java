/*
 * Fills the related-lots grid on CollectorDetailActivity. With status "0", relatedLotList is
 * replaced by the parsed response and the first entry whose id equals proCode is removed. If more
 * than two entries remain, the one at index 2 is dropped, and the rest are bound to relatedGrid
 * through a new LotDetailAdapter. An empty result, a non-zero status, a JSON read error or a
 * network failure sets shopLayout to GONE. All of these except the empty result also show a
 * message on footerLayout.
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

class CollectorRelatedCallback extends JsonResponseCallback {
    final CollectorDetailActivity activity;

    CollectorRelatedCallback(CollectorDetailActivity collectorDetailActivity, Context context) {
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
                // relatedLotList must already hold an object, since its runtime class tells Gson
                // what to build.
                this.activity.relatedLotList = gson.fromJson(jsonObject.toString(), this.activity.relatedLotList.getClass());
                for (int i = 0; i < this.activity.relatedLotList.getDatalist().size(); i++) {
                    if (this.activity.proCode.equals(this.activity.relatedLotList.getDatalist().get(i).getId())) {
                        this.activity.relatedLotList.getDatalist().remove(i);
                        break;
                    }
                }
                if (this.activity.relatedLotList.getDatalist().size() > 2) {
                    this.activity.relatedLotList.getDatalist().remove(2);
                }
                // Returning right after binding means the shopLayout hide below runs only when the
                // trimmed list is empty.
                if (this.activity.relatedLotList.getDatalist().size() > 0) {
                    this.activity.relatedAdapter = new LotDetailAdapter(this.activity.relatedLotList.getDatalist());
                    this.activity.relatedGrid.setAdapter(this.activity.relatedAdapter);
                    return;
                }
                this.activity.shopLayout.setVisibility(8);
                return;
            }
            this.activity.shopLayout.setVisibility(8);
            this.activity.showMessageBar(this.activity.footerLayout, "" + jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showMessageBar(this.activity.footerLayout, "" + e.toString());
            this.activity.shopLayout.setVisibility(8);
        } finally {
            this.activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        this.activity.progressDialog.dismiss();
        this.activity.shopLayout.setVisibility(8);
        this.activity.showMessageBar(this.activity.footerLayout, "" + s);
    }
}
