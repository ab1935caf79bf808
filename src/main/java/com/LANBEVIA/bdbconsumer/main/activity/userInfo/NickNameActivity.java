/*
 * Lets the user change their nickname. onCreate sets up the loading dialog, preferences and views.
 * commit() checks the length and posts the new name with the stored token to the user update
 * endpoint, leaving the result to NickNameSaveCallback.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.UserInfoBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;

/**
 * Description			：      昵称界面
 */
public class NickNameActivity extends CommonActivity {

    // 布局
    LinearLayout rootLayout;
    // 新昵称
    String nickName;

    //昵称输入框
    private EditText nickNameInput;
    /**
     * 提交新昵称
     * @param v
     */
    public void commit(View v) {
        // 从输入框获取新昵称
        nickName  = nickNameInput.getText().toString();
        // 判断是否超过最长
        if(nickName.length() > 12){
            showMessageBar(rootLayout, "昵称最长12个字符");

        }else{
            // Length counts Java chars, so 12 passes and 13 is rejected. An empty nickname is not
            // blocked and is sent as is, and only the nickname and token are set in the request.
            UserInfoBean data = new UserInfoBean();
            data.setNickname(nickName);
            data.setToken(prefs.getString("token",""));
            // 开启请求
            progressDialog.show();
            HttpApi.postJsonWithService("/interface/user/update.shtml", data,"user",
                new NickNameSaveCallback(this,this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        onStatusChanged(R.color.nickname_header_bg);
        setTitleText(getResources().getString(R.string.title_change_nickname));
        progressDialog = DialogFactory.createLoadingDialog(this,getResources().getString(R.string.loading_now));
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        nickNameInput = (EditText)findViewById(R.id.nickNameInput);
        rootLayout = (LinearLayout)findViewById(R.id.rootLayout);

    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests before the views are dropped.
        HttpApi.cancelRequests(this);
        rootLayout = null;
        nickNameInput = null;
        super.onDestroy();
    }
}
