/*
 * Routes the login screen's clicks by view id: the login button validates input and network before
 * calling login(), the remember image toggles via choice(), and the register link opens the
 * registration screen. Unknown ids are ignored.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.LANBEVIA.bdbconsumer.R;

/**
 * 点击事件实现
 */

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Both inputs are stored on the activity before login() is called, so the request
                // is built from these values.
                activity.userName = activity.accountInput.getText().toString();
                activity.savedPassword = activity.passwordInput.getText().toString();
                // An empty user name or password stops here with a toast, and no network check is
                // made.
                if (TextUtils.isEmpty(activity.userName) || TextUtils.isEmpty(activity.savedPassword)) {
                    activity.showToast(activity.getString(R.string.username_password_null), Toast.LENGTH_SHORT);
                } else {
                    // Without a network connection only a request-error toast is shown and login()
                    // is not called.
                    if (activity.isNetworkAvailable(activity)) {
                        activity.login();
                    } else {
                        activity.showToast(activity.getString(R.string.requestError),Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.rem_img_selected:
                activity.choice();
                break;
            case R.id.regester:
                // Registration is also gated on the network, so the register screen cannot be
                // opened offline.
                if(activity.isNetworkAvailable(activity)){
                    Intent intent = new Intent(activity,RegesterActivity.class);
                    activity.startActivity(intent);
                }else {
                    activity.showToast(activity.getString(R.string.requestError),Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }
}
