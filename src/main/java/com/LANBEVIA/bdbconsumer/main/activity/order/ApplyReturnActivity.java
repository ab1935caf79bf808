/*
 * Builds a return request for an order passed in as a serialized OrderDetailBean1 under "data".
 * The header shows the order number, the shop name and the summed price, the item list uses
 * OrderDetailAdapter2, and the user adds a reason and up to five pictures. imagePaths backs the
 * picture grid and carries the "add" tile; picking pictures only stores them locally. returnGoodes
 * starts the submission: it calls submitReturn directly when no picture is chosen, or else starts
 * one upload per picture with ApplyUploadCallback2 as the handler. submitReturn reads imageList,
 * which only returnGoodes creates, so that call must have run first.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.ImageBean;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean1;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean1.ListEntity;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.LANBEVIA.bdbconsumer.base.view.scrollListview;
import com.LANBEVIA.bdbconsumer.main.adapter.OrderDetailAdapter2;
import com.LANBEVIA.bdbconsumer.main.adapter.ImageListAdapter3;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.SelectPicActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyReturnActivity extends CommonActivity {
    ImageListAdapter3 imageAdapter;
    private EditText reasonEdit;
    private MyGridView picGridView;
    LinearLayout rootLayout;

    private TextView orderNoView;
    private TextView shopNameView;
    private TextView priceView;
    private scrollListview itemListView;

    private OrderDetailBean1 orderDetail;

    private OrderDetailAdapter2 itemAdapter;
    /**
     * Reused as a picture count: it is the number handed to the picker in addPicture and the grid
     * size after a pick.
     */
    int selectedIndex = 0;

    String pendingTag;

    /**
     * Backing list of the picture grid, shared with imageAdapter; it holds real paths plus an
     * "add" tile while fewer than five pictures are chosen.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private int requestCode = 100;
    /**
     * Results for the current submission; returnGoodes recreates it empty on each call, and its
     * first entry becomes "revokeimg".
     */
    List<String> imageList;
    /**
     * Number of real pictures in the current submission, set by returnGoodes before the uploads
     * start.
     */
    int imageCount;
    private ImageBean imageBean;

    private void fillOrderInfo () {
        orderNoView.setText(orderDetail.getOrder().getOrderno());
        shopNameView.setText(orderDetail.getShop().getShopname());
        float totalPrice = 0;

        // Adds price times count for each item. Prices arrive as text and go through
        // Float.valueOf, so a non-numeric price throws. Example: "2.5" x 2 plus "1" x 3 gives 8.0,
        // shown as "8.0".
        for (ListEntity item : orderDetail.getList()) {
            float itemPrice = Float.valueOf(item.getPrice());

            totalPrice += itemPrice * item.getCount();
        }

        priceView.setText(String.valueOf(totalPrice));
    }

    private void uploadImage(String path){
        imageBean = new ImageBean();
        imageBean.setFile(new File(path).getAbsoluteFile());
        imageBean.setName(new File(path).getName());
        // No loading dialog is shown here; returnGoodes shows it once for the whole batch.
        HttpApi.uploadImage("/interface/file/upload.shtml", imageBean,"sms",new ApplyUploadCallback2(this, this));
    }

    final void submitReturn () {
        Map map = new HashMap();
        map.put("orderno", orderDetail.getOrder().getOrderno());
        // The item id sent is the first item's procode, so the order must hold at least one item.
        map.put("orderitemid", orderDetail.getList().get(0).getProcode());
        // Request type and return type are fixed codes for this screen.
        map.put("type", "2");
        map.put("revoketype", "4");
        map.put("revokemsg", reasonEdit.getText().toString());
        // Only the first collected entry is sent; an empty imageList leaves "revokeimg" out.
        if(imageList.size()>0){
            map.put("revokeimg", imageList.get(0));
        }
        map.put("revoketelphone", orderDetail.getOrder().getOrderno());
        map.put("token", prefs.getString("token", ""));

        HttpApi.postJsonWithService("/interface/order/returned.shtml", map,"sms", new ApplySubmitCallback(this, this));
    }

    private void initViews () {
        // Gives the reason box a fixed height of one fifth of the screen, for example 384 px on a
        // screen 1920 px tall.
        LinearLayout.LayoutParams msgLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenHeight(this) * 0.2));
        rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        itemListView = (scrollListview) findViewById(R.id.itemListView);
        priceView = (TextView) findViewById(R.id.priceView);
        orderNoView = (TextView) findViewById(R.id.orderNoView);
        shopNameView = (TextView) findViewById(R.id.shopNameView);
        reasonEdit = (EditText) findViewById(R.id.reasonEdit);
        reasonEdit.setLayoutParams(msgLayoutParams);
        picGridView = (MyGridView) findViewById(R.id.picGridView);

        // Starts the grid with the add tile only.
        imagePaths.add("add");
        imageAdapter = new ImageListAdapter3(imagePaths);
        picGridView.setAdapter(imageAdapter);
        picGridView.setOnItemLongClickListener(new ApplyItemLongClickListener2(this));
        picGridView.setOnItemClickListener(new ApplyItemClickListener2(this));

        // itemAdapter is built in onCreate before this runs; fillOrderInfo then needs orderDetail
        // and the header views found above.
        itemListView.setAdapter(itemAdapter);
        fillOrderInfo();
    }

    /**
     * Replaces the inherited behaviour with an empty body, so this action does nothing on this
     * screen.
     */
    @Override
    public void gotoMesage (View view) {

    }

    public void addPicture (View v) {
        // Counts real pictures: when the add tile ends the list, ["p1", "add"] gives 1; five
        // pictures with no tile give 5.
        if(imagePaths.get(imagePaths.size()-1).equals("add")){
            selectedIndex = imagePaths.size() - 1;
        }else{
            selectedIndex = imagePaths.size();
        }
        Intent intent = new Intent(this, SelectPicActivity.class);
        intent.putExtra("count", selectedIndex);
        startActivityForResult(intent, requestCode);
    }

    public void showDeleteDialog (final int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除？"); //设置标题
        builder.setPositiveButton("确认",new ApplyRemoveDialogListener(this, index));

        builder.setNegativeButton("取消",new ApplyCancelDialogListener(this));
        builder.create().show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK && requestCode == this.requestCode){
            ArrayList<String> list = data.getStringArrayListExtra("list");
            if(list.size() != 0){
                // Removes the add tile, appends the picks, then restores the tile only while fewer
                // than five pictures are held. Three pictures plus one pick gives four, and the
                // tile returns; three plus two gives five, and it does not.
                imagePaths.remove("add");
                imagePaths.addAll(list);
                selectedIndex = imagePaths.size();
                if(selectedIndex<5){
                    imagePaths.add("add");
                }

                // Nothing is uploaded at this point; uploads wait for returnGoodes.
                imageAdapter.notifyDataSetChanged();
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_apply_return);
        setTitleText(getString(R.string.apply_return));

        // The "data" extra must be present, because both the adapter and initViews dereference
        // orderDetail.
        orderDetail = (OrderDetailBean1) getIntent().getSerializableExtra("data");
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.title_loading));

        // Built before initViews, which attaches it to the item list.
        itemAdapter = new OrderDetailAdapter2(this, orderDetail.getList(), orderDetail.getShop());
        initViews();
    }

    @Override
    protected void onPause () {
        super.onPause();
    }

    @Override
    protected void onResume () {
        super.onResume();
    }

    public void returnGoodes(View view) {
        // A fresh list for each attempt, so entries from an earlier attempt are not sent again.
        imageList = new ArrayList<>();
        progressDialog.show();
        // Counts real pictures by leaving out the add tile, if present.
        if(imagePaths.contains("add")){
            imageCount = imagePaths.size()-1;
        }else{
            imageCount = imagePaths.size();
        }

        // With no pictures the request goes out at once; otherwise this method only starts the
        // uploads and does not call submitReturn itself.
        if(imageCount ==0){
            submitReturn();
        }else {
            for (int i = 0; i < imagePaths.size(); i++) {
                if(!imagePaths.get(i).equals("add")){
                    uploadImage(imagePaths.get(i));
                }
            }
        }
    }
}
