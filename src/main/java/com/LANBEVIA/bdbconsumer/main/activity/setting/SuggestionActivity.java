/*
 * Collects feedback text plus up to four pictures and posts them. Picked pictures enter
 * pictureItems for the grid and are uploaded one by one straight away. commit later sends the text
 * with imagePaths joined by commas. pictureItems ends with the "add" marker while there is room,
 * and the grid's click and long-click listeners both get this activity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.ImageBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.SelectPicActivity;
import com.LANBEVIA.bdbconsumer.main.adapter.ImageListAdapter3;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈：文字加最多 4 张图片，图片选好即上传
 */
public class SuggestionActivity extends CommonActivity {

    /**
     * Cap on entries in pictureItems. With four pictures the "add" marker is left out, so there is
     * never a fifth entry.
     */
    private static final int MAX_PICTURES = 4;
    private static final int PICK_REQUEST = 100;

    // 网格显示的本地图片路径，末尾 "add" 为添加按钮
    List<String> pictureItems = new ArrayList<String>();
    // 已上传图片的服务器路径
    List<String> imagePaths = new ArrayList<String>();
    BaseAdapter imageAdapter;
    int selectedCount;
    String unusedLabel;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        setTitleText("意见反馈");
        prefs = getSharedPreferences(userInfoPrefsName, Context.MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(this, "请稍候...");
        contentEdit = (EditText) findViewById(R.id.et_suggestion);
        GridView pictureGrid = (GridView) findViewById(R.id.gv_pictures);
        pictureItems.add("add");
        imageAdapter = new ImageListAdapter3(pictureItems);
        pictureGrid.setAdapter(imageAdapter);
        pictureGrid.setOnItemClickListener(new SuggestionItemClickListener(this));
        pictureGrid.setOnItemLongClickListener(new SuggestionItemLongClickListener(this));
    }

    public void addPicture(View v) {
        Intent intent = new Intent(this, SelectPicActivity.class);
        // size - 1 is the number of pictures already chosen, as long as the "add" marker is the
        // last entry.
        intent.putExtra("count", pictureItems.size() - 1);
        startActivityForResult(intent, PICK_REQUEST);
    }

    public void confirmDeletePicture(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除？");
        builder.setPositiveButton("确认", new DeletePictureClickListener(this, position));
        builder.setNegativeButton("取消", new NoOpSuggestionClickListener(this));
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_REQUEST && resultCode == RESULT_OK) {
            ArrayList<String> list = data.getStringArrayListExtra("list");
            // The marker is removed first, so new paths land before it and the size check counts
            // pictures only.
            pictureItems.remove("add");
            for (String path : list) {
                // Paths past the cap are skipped. For example, with 2 pictures present and 3
                // picked, only the first 2 picked are added and uploaded.
                if (pictureItems.size() < MAX_PICTURES) {
                    pictureItems.add(path);
                    uploadPicture(path);
                }
            }
            // The marker returns only while there is still room.
            if (pictureItems.size() < MAX_PICTURES) {
                pictureItems.add("add");
            }
            imageAdapter.notifyDataSetChanged();
        } else {
            // Results for other requests, and cancelled picks, go to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void uploadPicture(String path) {
        ImageBean imageBean = new ImageBean();
        // The same path supplies both the absolute file and its bare name.
        imageBean.setFile(new File(path).getAbsoluteFile());
        imageBean.setName(new File(path).getName());
        // The loading dialog is shown again for every upload.
        progressDialog.show();
        HttpApi.uploadImage("/interface/file/upload.shtml", imageBean, "sms", new UploadPictureCallback(this, this));
    }

    public void commit(View v) {
        String content = contentEdit.getText().toString();
        // Blank text stops the commit with a toast and sends nothing, even if pictures were
        // uploaded.
        if (isBlank(content)) {
            showToast("请输入您的意见或建议");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", prefs.getString("token", ""));
        params.put("content", content);
        // Uploaded server paths are joined by commas, so ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg".
        // With no uploads it is an empty string.
        params.put("imgurl", TextUtils.join(",", imagePaths));
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/user/suggestion.shtml", params, "user",
                new SuggestionSubmitCallback(this, this));
    }

    @Override
    protected void onDestroy() {
        HttpApi.cancelRequests(this);
        super.onDestroy();
    }
}
