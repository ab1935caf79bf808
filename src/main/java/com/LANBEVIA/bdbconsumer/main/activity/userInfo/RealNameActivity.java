/*
 * Collects a real name, an ID card number and an ID card photo, then submits them in two network
 * steps. commit checks that all three are present and uploads the photo. RealNameUploadCallback
 * stores the returned server path in cardImg and calls submitRealName, which posts the name, the
 * number and that path with the saved token. The photo path arrives from SelectPicActivity through
 * onActivityResult. initViews must run first because both steps use prefs, progressDialog and the
 * views.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.ImageBean;
import com.LANBEVIA.bdbconsumer.base.entity.UserInfoBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

public class RealNameActivity extends CommonActivity {

    private ImageView 				cardImage;				//身份证图片

    private EditText 				nameEdit;				//真实姓名

    private EditText 				cardNoEdit;				//身份证号码

    private String 					realName;				//真实姓名

    private String 					cardNo;					//身份证号码

    private String 					picPath;				//身份证图片路径

    /**
     * Package-private so RealNameUploadCallback can write the uploaded photo's server path here
     * before it calls submitRealName.
     */
    String 					cardImg;				//身份证上传路径

    private ImageBean 				imageBean;				//身份证照片信息封装

    /**
     * Package-private because RealNameUploadCallback anchors its message bars to this layout.
     */
    LinearLayout 			rootLayout;				// 根布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname);
        onStatusChanged(R.color.TS_7);
        setTitleText(getResources().getString(R.string.STR_real_auth));
        initViews();
    }

    /**
     * Wires up prefs, the loading dialog and the views. It must run
     * before commit or submitRealName, which use all of them.
     */
    private void initViews() {
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);

        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.STR_Loading_context));

        rootLayout = (LinearLayout) findViewById(R.id.root_layout);		//根布局

        //初始化控件
        nameEdit = (EditText) findViewById(R.id.name);		//真实姓名
        cardNoEdit = (EditText) findViewById(R.id.card_num);		//身份证号码
        cardImage = (ImageView) findViewById(R.id.card_image);		//身份证图片
    }

    /**
     * 用身份证照片文件填充imageBean并上传
     * @param path		要上传的图片路径
     */
    private void uploadCardImage(String path) {
        imageBean = new ImageBean();
        imageBean.setFile(new File(path).getAbsoluteFile());
        imageBean.setName(new File(path).getName());
        //弹出进度条，同时发起网络请求
        progressDialog.show();
        // RealNameUploadCallback dismisses the dialog shown here on both success and failure. The
        // callback holds this activity, so it can reach the form values already read in commit.
        HttpApi.uploadImage("/interface/file/upload.shtml", imageBean, "sms", new RealNameUploadCallback(this, this));
    }

    /**
     * 图片上传成功之后提交个人真实信息至服务器
     */
    final void submitRealName() {
        // Sends realName and cardNo as captured by the last commit, not the current text, and
        // cardImg as set by the upload callback. A missing token is sent as an empty string.
        UserInfoBean bean = new UserInfoBean();
        bean.setToken(prefs.getString("token", ""));
        bean.setCardimg(cardImg);
        bean.setRealname(realName);
        bean.setCardno(cardNo);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/user/update.shtml", bean, "user", new RealNameCallback(this, this));
    }

    /**
     * 添加照片事件
     */
    public void addPic(View v) {
        Intent in = new Intent(this, SelectPicActivity.class);
        in.putExtra("touxiang", true);
        // Request code 1 is matched in onActivityResult. When a camera shot succeeds,
        // SelectPicActivity answers with a one-element "list" extra.
        startActivityForResult(in, 1);
    }

    /**
     * 提交认证信息
     */
    public void commit(View v) {
        realName = nameEdit.getText().toString();
        cardNo = cardNoEdit.getText().toString();

        // All three values must pass isBlank. For example, a filled form with no photo picked
        // leaves picPath null, so only the empty-info tip is shown and nothing is uploaded.
        if (!isBlank(picPath) && !isBlank(realName) && !isBlank(cardNo)) {
            uploadCardImage(picPath);
        }else{
            showMessageBar(rootLayout,getResources().getString(R.string.STR_info_null_tips));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        List<String> ims = data.getStringArrayListExtra("list");
                        // Only the first path is kept. An empty list or null data throws here, and
                        // the catch below shows the exception message as a long toast.
                        picPath = ims.get(0);
                        // The picker returns a bare file path, so the file scheme is added before
                        // ImageLoader loads it into the preview.
                        if (!isBlank(picPath)) {
                            //拼接URI
                            Uri uri = Uri.parse("file://" + picPath);
                            //设置图片
                            ImageLoader.getInstance().displayImage(uri.toString(), cardImage);
                        }
                    } catch (Exception e) {
                        showToast(e.getMessage(), Toast.LENGTH_LONG);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Requests started with this context are cancelled before the card preview is recycled and
        // the references are dropped.
        HttpApi.cancelRequests(this);
        ViewRecycler.recycle(cardImage);
        cardImage = null;
        imageBean = null;
        super.onDestroy();
    }
}
