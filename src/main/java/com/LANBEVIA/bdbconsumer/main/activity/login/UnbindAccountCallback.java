/*
 * Handles the answer to unbinding a linked account. On success it shows a timed dialog, saves the
 * unbound state under the same "bind_acount" preference key LoginCallback writes, and updates the
 * activity's flag and status text; errors appear in a bar on the root layout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解绑账户回调
 */

class UnbindAccountCallback extends JsonResponseCallback{

    final BindOtherActivity activity;


    UnbindAccountCallback(BindOtherActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("",response.toString());
        try {
            if("0".equals(response.getString("status"))){
                activity.showTimedDialog("解除绑定成功");
                //change isBound to false
                SharedPreferences.Editor editor = activity.prefs.edit();
                // Storing "0" matches the value LoginCallback treats as not bound, which opens
                // OtherAuthorizeActivity at the next login.
                editor.putString("bind_acount","0");
                editor.commit();
                // The in-memory flag and the label are updated after the preference is saved, so
                // screen and stored state agree.
                activity.isBound = false;
                activity.statusText.setText("未绑定");
            }else {
                activity.showMessageBar(activity.rootLayout,response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout,e.toString());
        }finally {
            // finally closes the dialog on every success-path outcome, including a JSON exception.
            activity.progressDialog.dismiss();
        }

    }

    @Override
    protected void onFailure(Throwable error, String responseString) {
        super.onFailure(error, responseString);
        Log.e("",String.valueOf(responseString));
        // A generic request-error string is shown instead of the response body, which is only
        // logged.
        activity.showMessageBar(activity.rootLayout,activity.getResources().getString(R.string.requestError));
        activity.progressDialog.dismiss();

    }
}
