/*
 * Loads the user's bank cards into ForCashActivity. On status "0" it replaces bankListBean with
 * the whole response parsed by Gson and records the card count in bankCount. When there is at
 * least one card, it appends a null entry that the list click listener treats as the add-card
 * item. It also marks the first card as chosen, stores that card's number in bankNo, and shows its
 * name with the last four digits in the hint view. A missing or empty list shows the use-new-card
 * text instead, and server, JSON and network errors go to a message bar on the input layout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class BankListCallback extends JsonResponseCallback {

    final ForCashActivity activity;

    BankListCallback(ForCashActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Log.e("", response.toString());
        activity.progressDialog.dismiss();
        Gson gson = new Gson();
        try {

            if ("0".equals(response.getString("status"))) {

                // The runtime class of bankListBean is the Gson target, so bankListBean must
                // already be non-null before this callback runs.
                activity.bankListBean = gson.fromJson(response.toString(), activity.bankListBean.getClass());

                if (activity.bankListBean.getList() == null) {
                    activity.hintView.setText("使用新卡提现");
                    activity.bankCount = 0;
                } else {

                    // The count is read before the null entry is appended, so it counts only real
                    // cards: with 3 cards, bankCount is 3 while the list holds 4 entries.
                    activity.bankCount = activity.bankListBean.getList().size();

                    if (activity.bankCount > 0) {
                        // 添加 NULL
                        activity.bankListBean.getList().add(null);

                        // 默认选取第一个
                        activity.bankListBean.getList().get(0).setIsChoice(true);

                        activity.bankNo = activity.bankListBean.getList().get(0).getBankno();

                        // Example: "12345678" becomes "5678". Shorter or blank numbers are left
                        // unchanged.
                        String lastDigits = activity.bankNo;
                        if (!activity.isBlank(activity.bankNo)) {
                            lastDigits = activity.bankNo.length() > 4 ? activity.bankNo.substring(activity.bankNo.length() - 4) : activity.bankNo;
                        }

                        activity.hintView.setText(activity.bankListBean.getList().get(0).getBankname() + "(" + lastDigits + ")");
                    } else {
                        activity.hintView.setText("使用新卡提现");
                    }
                }
            } else activity.showMessageBar(activity.inputLayout, response.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.inputLayout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
        Log.e("", "" + response);

        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.inputLayout, "" + response);
    }

}
