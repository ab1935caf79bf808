/*
 * Lets the user file a dispute on one order item: a drop-down picks the request type, a text box
 * holds the reason, and a grid of up to three pictures holds evidence. Each picture returned by
 * SelectPicActivity is uploaded at once through ApplyUploadCallback. submitApply sends the type,
 * the reason, the comma-joined picture paths and the ids taken from the launching intent to the
 * order service, and ApplyBDBCallback handles the reply. onCreate must read the intent extras and
 * seed selectedIndex before initViews wires the views and listeners.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.ImageBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.DropDownListView;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.LANBEVIA.bdbconsumer.base.view.PositionListener;
import com.LANBEVIA.bdbconsumer.main.adapter.ImageListAdapter3;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.SelectPicActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyBDBActivity extends CommonActivity implements PositionListener {
    ImageListAdapter3 imageAdapter;
    private EditText reasonEdit;
    private MyGridView picGridView;
    LinearLayout rootLayout;
    private DropDownListView dropDownView;
    /**
     * Request type sent as "type": a one-based index as text, and "0" until the drop-down reports
     * a choice.
     */
    private String selectedIndex;
    String orderStatus;
    List<String> itemList;
    private ImageBean imageBean;
    private String orderNo;
    private String shopId;
    int imageCount = 0;
    /**
     * Entries joined into "imgurl" by submitApply and counted by addPicture; this list is separate
     * from imageList, which backs the grid.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private int requestCode = 100;
    private String itemId;
    /**
     * Backing list of the picture grid, shared with imageAdapter; the "add" entry marks the tile
     * that opens the picker and is removed and re-added around each batch of new pictures.
     */
    ArrayList<String> imageList = new ArrayList<>();

    /**
     * Uploads one file to the "sms" service; each call replaces imageBean and shows the shared
     * loading dialog, so a batch of pictures starts one request per picture.
     */
    private void uploadImage(String path){
        imageBean = new ImageBean();
        imageBean.setFile(new File(path).getAbsoluteFile());
        imageBean.setName(new File(path).getName());
        progressDialog.show();
        HttpApi.uploadImage("/interface/file/upload.shtml", imageBean,"sms",new ApplyUploadCallback(this, this));
    }

    private void initViews () {
        // prefs and progressDialog belong to CommonActivity; they are set here, before any upload
        // or submit can use them.
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.title_loading));
        dropDownView = (DropDownListView) findViewById(R.id.dropDownView);

        dropDownView.setItemsData(getResources().getStringArray(R.array.apply_bdb));
        // Routes drop-down selections to onPositionSelected.
        dropDownView.setGetIndexListener(this);
        dropDownView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        dropDownView.setTextColor(getResources().getColor(R.color.black));
        rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        picGridView = (MyGridView) findViewById(R.id.picGridView);
        reasonEdit = (EditText) findViewById(R.id.reasonEdit);
        // Seeds the grid with the add tile so an empty grid still offers a way to pick pictures.
        imageList.add("add");
        imageAdapter = new ImageListAdapter3(imageList);
        picGridView.setAdapter(imageAdapter);
        picGridView.setOnItemLongClickListener(new ApplyItemLongClickListener(this));
        picGridView.setOnItemClickListener(new ApplyItemClickListener(this));
    }

    /**
     * Shifts the zero-based position to one-based text: the first entry, at position 0, gives "1".
     */
    @Override
    public void onPositionSelected(int position) {
        selectedIndex = position + 1 + "";
    }

    public void addPicture (View v) {
        // Tells the picker how many pictures are already chosen, under the "count" extra;
        // requestCode 100 lets onActivityResult match the answer.
        imageCount = imagePaths.size();
        Intent intent = new Intent(this, SelectPicActivity.class);
        intent.putExtra("count", imageCount);
        startActivityForResult(intent, requestCode);
    }

    public void applyServer(View view) {
        submitApply();
    }

    public void showDeleteDialog (final int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除？"); //设置标题
        builder.setPositiveButton("确认",new ApplyDeletePictureListener(this, index));

        builder.setNegativeButton("取消",new ApplyCancelDialogListener(this));
        builder.create().show();

    }

    public void submitApply () {
        Map params = new HashMap();
        StringBuffer sb = new StringBuffer();
        // Joins every entry other than "add" with commas, so ["a.jpg", "b.jpg"] becomes
        // "a.jpg,b.jpg"; an empty list gives an empty string.
        for(int i = 0; i < imagePaths.size(); i++){
            if(!"add".equals(imagePaths.get(i))){
                if(i == 0){
                    sb.append(imagePaths.get(i));
                }else{
                    sb.append("," +imagePaths.get(i));
                }
            }
        }
        params.put("orderitemid", itemId);
        params.put("imgurl", sb.toString());
        // An absent token is sent as an empty string rather than left out.
        params.put("token", prefs.getString("token",""));
        params.put("orderno", orderNo);
        params.put("shopid", shopId);
        params.put("type", selectedIndex);
        params.put("comment", reasonEdit.getText().toString());

        progressDialog.show();
        HttpApi.postJsonWithService("/interface/order/applybdb", params, "order", new ApplyBDBCallback(this, this));
    }

    /**
     * 相片选择后的回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful answer to this screen's own picker request is handled here; every
        // other result goes to the superclass.
        if(resultCode == RESULT_OK && requestCode == this.requestCode){
            ArrayList<String> list = data.getStringArrayListExtra("list");
            if(list.size() != 0){
                // The add tile is taken out first so new pictures land before it, then put back at
                // the end while the grid holds fewer than three entries: one picture gives ["p1",
                // "add"], and three pictures leave no add tile.
                imageList.remove("add");
                imageList.addAll(list);
                imageAdapter.notifyDataSetChanged();
                if(imageList.size()<3){
                    imageList.add("add");
                }
                // Starts one upload per newly picked path, each through uploadImage.
                for (int i = 0; i < list.size(); i++) {
                    uploadImage(list.get(i));
                }
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_bdb);
        setTitleText("申请平台介入");
        onStatusChanged(2131427442);
        shopId = getIntent().getStringExtra("shopid");
        orderNo = getIntent().getStringExtra("orderno");
        itemId = getIntent().getStringExtra("itemid");
        // Default request type until the user picks from the drop-down.
        selectedIndex = "0";

        initViews();
    }

    @Override
    protected void onDestroy () {
        // 释放网络请求队列
        HttpApi.cancelRequests(this);

        // Requests tied to this activity are cancelled first; the lists are then cleared and the
        // references dropped, so any later use of these fields sees null.
        imageList.clear();
        imageList = null;
        itemList = null;
        imageBean = null;
        dropDownView = null;
        imageAdapter = null;
        imagePaths.clear();
        imagePaths = null;
        picGridView = null;
        super.onDestroy();
    }
}
