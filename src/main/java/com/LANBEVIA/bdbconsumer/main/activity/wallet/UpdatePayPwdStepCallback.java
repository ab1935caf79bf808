/*
 * Handles the server's answer to the old-password check in UpdatePayPwdActivity. On status "0" it
 * parses the response into payPwdBean, switches the hint to the new-password prompt and hides the
 * forget link. It then advances step so the next entry is read as the new password, and calls
 * verifyPayPwd. Other statuses, JSON errors and network failures show a message bar on the root
 * layout. The input is cleared after every response.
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

class UpdatePayPwdStepCallback extends JsonResponseCallback {
    final UpdatePayPwdActivity activity;

    UpdatePayPwdStepCallback(UpdatePayPwdActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(response.getString("status"))) {

                activity.payPwdBean = gson.fromJson(response.toString(), activity.payPwdBean.getClass());

                activity.hintLabel.setText(activity.getResources().getString(R.string.text_pay_password_new));

                activity.forgetLink.setVisibility(View.INVISIBLE);

                // step goes from 0 to 1 here, so UpdatePayPwdInputWatcher treats the next
                // six-character entry as the new password.
                activity.step++;

                activity.verifyPayPwd();

            } else
                activity.showMessageBar(activity.rootLayout, response.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        } finally {
            // resetInput runs in finally, after a success, a server error or a JSON failure.
            activity.resetInput();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
        Log.e("", "" + response);

        activity.showMessageBar(activity.rootLayout, response);
        activity.progressDialog.dismiss();
    }
}
