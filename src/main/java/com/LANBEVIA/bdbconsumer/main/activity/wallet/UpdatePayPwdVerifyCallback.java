/*
 * Handles a verification reply for UpdatePayPwdActivity. On status "0" it parses the response into
 * payPwdBean and swaps the visible layout from step2Layout to step1Layout. A non-zero status or a
 * network failure rolls the flow back to step 1 with the new-password hint and shows the message.
 * The input is cleared and the progress dialog dismissed in every case.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePayPwdVerifyCallback extends JsonResponseCallback {

    final UpdatePayPwdActivity activity;

    UpdatePayPwdVerifyCallback(UpdatePayPwdActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {

                activity.payPwdBean = gson.fromJson(response.toString(), activity.payPwdBean.getClass());

                activity.step2Layout.setVisibility(View.GONE);
                activity.step1Layout.setVisibility(View.VISIBLE);

            } else {
                // Resetting to 1 rather than 0 means the next entry is read as the new password
                // again, without repeating the old-password step.
                activity.step = 1;
                activity.hintLabel.setText(activity.getResources().getString(R.string.text_pay_password_new));
                activity.showMessageBar(activity.rootLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            activity.resetInput();
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
        Log.e("", "" + response);

        activity.showMessageBar(activity.rootLayout, response);
        activity.progressDialog.dismiss();
        activity.step = 1;
        activity.hintLabel.setText(activity.getResources().getString(R.string.text_pay_password_new));
        // onFailure applies the same rollback as the non-zero status branch, followed by the same
        // input reset.
        activity.resetInput();
    }

}
