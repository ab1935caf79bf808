/*
 * Lets the user collect local image paths for a new collection item and upload them. addPicture
 * hands the current selection to SelectPicActivity, and onActivityResult appends what comes back
 * and refreshes the grid, whose adapter shares the selectedPaths list. A long press on a grid item
 * goes through PicLongClickListener to showDeleteDialog, and DeletePicConfirmListener then removes
 * that path. next starts one upload per path, and each reply goes to an UploadCallback that adds
 * the server path to uploadedPaths.
 */
package com.LANBEVIA.bdbconsumer.main.activity.jewelBox;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.ImageBean;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.SelectPicActivity;
import com.LANBEVIA.bdbconsumer.main.adapter.ImageGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddCollectionActivity extends CommonActivity {
    /**
     * Built over selectedPaths itself, so changes to that list show only after
     * notifyDataSetChanged.
     */
    ImageGridAdapter picAdapter;
    private MyGridView gridView;
    private TextView tipView;
    private LinearLayout contentLayout;

    String uploadedPath;
    List<String> uploadedPaths;
    private ImageBean uploadBean;

    /**
     * Resynced to selectedPaths.size() before opening the picker and after each add or delete.
     */
    int selectedCount = 0;
    ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * Matches the picker's result in onActivityResult; other results go to the superclass.
     */
    private int requestCode = 100;

    private void initViews() {
        // Heights are fractions of the screen height: on a 1920 px screen the tip gets 192 px and
        // the content area 1344 px.
        LinearLayout.LayoutParams tipParm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtil.getScreenHeight(this) * 0.1));
        LinearLayout.LayoutParams contentParm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtil.getScreenHeight(this) * 0.7));

        tipView = (TextView) findViewById(R.id.tv_add_collection_help);
        tipView.setLayoutParams(tipParm);
        contentLayout = (LinearLayout) findViewById(R.id.add_collection_content);
        contentLayout.setLayoutParams(contentParm);
        gridView = (MyGridView) findViewById(R.id.gv_upload_image);
        picAdapter = new ImageGridAdapter(this, selectedPaths, gridView);
        gridView.setAdapter(picAdapter);
        gridView.setOnItemLongClickListener(new PicLongClickListener(this));
    }

    public void addPicture(View v) {
        selectedCount = selectedPaths.size();
        Intent intent = new Intent(AddCollectionActivity.this, SelectPicActivity.class);
        // The picker receives the current paths under "chosenData" and their count under "count".
        intent.putStringArrayListExtra("chosenData", selectedPaths);
        intent.putExtra("count", selectedCount);
        startActivityForResult(intent, requestCode);
    }

    public void showDeleteDialog(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("是否删除？");
        dialog.setPositiveButton("确认", new DeletePicConfirmListener(this, position));

        dialog.setNegativeButton("取消", new CancelClickListener(this));

        AlertDialog alert = dialog.create();
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            ArrayList<String> paths = data.getStringArrayListExtra("list");
            // An empty returned list leaves the selection and grid untouched. Returned paths are
            // appended without a duplicate check, so a path picked twice is listed twice.
            if (paths.size() != 0) {
                for (String path : paths) {
                    selectedPaths.add(path);
                }
                selectedCount = selectedPaths.size();
                picAdapter.notifyDataSetChanged();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void next(View v) {
        // Reset on every call, so each press of next starts a fresh list that UploadCallback
        // compares with selectedPaths.size().
        uploadedPaths = new ArrayList<String>();
        for (int i = 0; i < selectedPaths.size(); i++) {
            // Sends one request per selected path; with no paths selected, nothing is sent.
            uploadImage(selectedPaths.get(i));
        }
    }

    private void uploadImage(String path) {
        // Overwritten on each call, so the field holds only the most recent request's bean.
        uploadBean = new ImageBean();
        uploadBean.setFile(new File(path).getAbsoluteFile());
        uploadBean.setName(new File(path).getName());
        // The activity is passed both as the owner that collects results and as the callback's
        // Context.
        HttpApi.uploadImage("/interface/file/upload.shtml", uploadBean, "sms", new UploadCallback(this, this));
    }

    public void lanch(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.clearState();
        setContentView(R.layout.activity_add_collection);
        setTitleText("增加藏品");
        this.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
