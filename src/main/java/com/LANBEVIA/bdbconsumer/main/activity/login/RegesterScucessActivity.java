/*
 * Profile-completion screen shown after registration. Each time it starts, it logs in with the
 * stored "telnumber" and "pwd" values. It lets the user pick and upload an avatar, choose a
 * birthday and reveal a real-name block, then posts the profile to the user update service.
 * complete() reads "token" from the "user_info" preferences for that update.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.ImageBean;
import com.LANBEVIA.bdbconsumer.base.entity.UserInfoBean;
import com.LANBEVIA.bdbconsumer.base.until.CircleImageView;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.SelectPicActivity;

import java.io.File;

public class RegesterScucessActivity extends CommonActivity {
    CircleImageView headerImage;
    TextView dateText;
    private TextView titleText;
    private LinearLayout realNameLayout;
    UserInfoBean userInfo;
    private EditText realNameInput;
    private EditText cardNoInput;
    private EditText nicknameInput;
    private EditText birthdayInput;

    String birthday;
    private String realName;
    private String cardNo;
    String nickname;
    /**
     * Only the first path the picker returns for request code 1 is used.
     */
    private String picturePath;
    String imageUrl;
    private ImageBean avatarImage;

    private void initViews() {
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        headerImage = (CircleImageView) findViewById(R.id.personalfragment_my_header);
        nicknameInput = (EditText) findViewById(R.id.nickname);
        birthdayInput = (EditText) findViewById(R.id.birthday);
        realNameInput = (EditText) findViewById(R.id.truename);
        cardNoInput = (EditText) findViewById(R.id.id_no);
        titleText = (TextView) findViewById(R.id.title_compile);
        dateText = (TextView) findViewById(R.id.text_date);
        realNameLayout = (LinearLayout) findViewById(R.id.ll_truename);
    }

    private void complete() {
        // The ID number and real name are always sent, even when empty, while avatar URL, nickname
        // and birthday are added only when non-blank.
        UserInfoBean userInfo1 = new UserInfoBean();
        nickname = nicknameInput.getText().toString();
        realName = realNameInput.getText().toString();
        cardNo = cardNoInput.getText().toString();
        userInfo1.setCardno(cardNo);
        userInfo1.setRealname(realName);
        if (!isBlank(imageUrl)) {
            userInfo1.setImgurl(imageUrl);
        }
        if (!isBlank(nickname)) {
            userInfo1.setNickname(nickname);
        }
        if (!isBlank(birthday)) {
            userInfo1.setBirthday(birthday);
        }
        userInfo1.setToken(prefs.getString("token", ""));
        HttpApi.postJsonWithService("/interface/user/update.shtml", userInfo1, "user", new NicknameSaveHandler(this,this));
    }

    private void uploadAvatar(String picture) {
        avatarImage = new ImageBean();
        // Both the absolute file and its bare name go into the upload bean.
        avatarImage.setFile(new File(picture).getAbsoluteFile());
        avatarImage.setName(new File(picture).getName());
        HttpApi.uploadImage("/interface/file/upload.shtml", avatarImage, "sms", new AvatarUploadHandler(this,this));
    }

    private void login() {
        userInfo = new UserInfoBean();
        userInfo.setUname(prefs.getString("telnumber", ""));
        userInfo.setPwd(prefs.getString("pwd", ""));
        userInfo.setType("0");
        userInfo.setRequestid("");
        HttpApi.postJsonWithService("/interface/login/login.shtml", userInfo, "login", new UserTokenHandler(this,this));
    }

    public void gotoPrimary(View view) {
        complete();
    }

    public void headerImg(View view) {
        Intent intent = new Intent(this, SelectPicActivity.class);
        intent.putExtra("touxiang", true);
        // Request code 1 ties the picker result to the case handled in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, but super is still called below.
        if (resultCode != RESULT_OK) {
        } else {
            switch (requestCode) {
                case 1:
                    try {
                        // A missing "list" extra, an empty list or a failed upload call lands in
                        // the catch and is shown as a long toast.
                        picturePath = data.getStringArrayListExtra("list").get(0);
                        uploadAvatar(picturePath);
                    } catch (Exception e) {
                        showToast(e.getMessage(), Toast.LENGTH_LONG);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_regester_scucess);
        setTitleText(getResources().getString(R.string.regest_complete));
        // Shows the profile-completion prompt string when the screen is created.
        showErrorMessage(getResources().getString(R.string.title_compel));
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs when returning from the picture picker, so the login request is sent
        // again then.
        login();
    }

    public void pickDate(View view) {
        // The picker is shown as a fragment under the tag "datePicker".
        BirthdayPickerDialog localBirthdayPickerDialog = new BirthdayPickerDialog(this);
        localBirthdayPickerDialog.show(getFragmentManager(), "datePicker");
    }

    public void realName(View view) {
        // Hides the tapped view and shows the real-name and ID entry block.
        view.setVisibility(View.GONE);
        realNameLayout.setVisibility(View.VISIBLE);
    }
}
