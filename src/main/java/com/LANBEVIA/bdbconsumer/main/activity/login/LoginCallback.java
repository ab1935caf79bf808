/*
 * Completes an account-and-password login. The user object parsed from the response's "data" field
 * is copied into the activity's preferences, the socket service is started, the bind-account
 * screen is opened if needed, and the login screen closes. Every failure shows its text in
 * errorText for three seconds via hideViewDelayed.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.service.SocketService;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户密码登录回调
 */

class LoginCallback extends JsonResponseCallback {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        //响应中含有token，只记录状态
        Log.e("",response.optString("status"));
        Gson gson = new Gson();
        activity.progressDialog.dismiss();
        try {
            if("0".equals(response.getString("status"))){
                // "data" is read as a string and re-parsed, so the server may send it either as a
                // nested object or as a JSON-encoded string.
                JSONObject jsonObject = new JSONObject(response.getString("data"));
                // The type comes from the existing userInfo instance, so userInfo must be non-null
                // before the login request completes.
                activity.userInfo = gson.fromJson(jsonObject.toString(),activity.userInfo.getClass());
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("imgurl",activity.userInfo.getImgurl());
                editor.putString("token",activity.userInfo.getToken());
                // The key is spelled "bind_acount"; UnbindAccountCallback writes the same key, so
                // both must keep this exact spelling.
                editor.putString("bind_acount",activity.userInfo.getBindacount());
                editor.putString("codeurl",activity.userInfo.getCodeurl());
                editor.putString("nickname",activity.userInfo.getNickname());
                editor.putString("complete",activity.userInfo.getComplete());
                editor.putString("telnumber",activity.userInfo.getMobile());
                editor.putString("id",activity.userInfo.getCid());
                editor.putString("username",activity.userInfo.getUsername());
                // The stored isRemeber value is always the opposite of rememberChecked: unchecked
                // stores true, checked stores false.
                if(!activity.rememberChecked){
                    editor.putBoolean("isRemeber",true);
                }else {
                    editor.putBoolean("isRemeber",false);
                }
                // commit() writes synchronously, so every value above is saved before the service
                // below is started.
                editor.commit();

                //登陆成功，启动服务
                Intent intent = new Intent();
                intent.setClass(activity,SocketService.class);
                activity.startService(intent);

                // A bind flag of "0" opens OtherAuthorizeActivity first; any other value goes
                // straight to finishing.
                if("0".equals(activity.userInfo.getBindacount())){
                    Intent intent1 = new Intent(activity,OtherAuthorizeActivity.class);
                    activity.startActivity(intent1);
                }

                // The login screen finishes on every successful login, including after
                // OtherAuthorizeActivity has been launched.
                activity.finish();
            }else {
                activity.errorText.setText(response.getString("msg"));
                activity.errorText.setVisibility(View.VISIBLE);
                activity.hideViewDelayed(activity.errorText,3000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.errorText.setText(e.toString());
            activity.errorText.setVisibility(View.VISIBLE);
            activity.hideViewDelayed(activity.errorText,3000);
        }
    }

    @Override
    protected void onFailure(Throwable error, String responseString) {
        super.onFailure(error, responseString);
        activity.progressDialog.dismiss();
        // A blank failure body is only logged nowhere and shows nothing, so the user sees just the
        // dialog closing.
        if(!activity.isBlank(responseString)){
            Log.e("",responseString);
            activity.errorText.setText(responseString);
            activity.errorText.setVisibility(View.VISIBLE);
            activity.hideViewDelayed(activity.errorText,3000);
        }
    }
}
