/*
 * Collects a remark and pictures for an order passed as a serialized OrderDetailBean1 under
 * "data", and shows the order's number, shop name, summed price and items. Picked pictures are
 * appended to picPaths, which ImageGridAdapter shows directly with no add tile. delayPay starts
 * one upload per stored path, with DelayPayUploadCallback as the handler. Deletion goes through
 * showDeleteDialog and DelayPayRemoveDialogListener. onCreate must build itemAdapter from the
 * order before initViews, which attaches it and fills the header.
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
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.ImageBean;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean1;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean1.ListEntity;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.LANBEVIA.bdbconsumer.base.view.scrollListview;
import com.LANBEVIA.bdbconsumer.main.adapter.ImageGridAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.OrderDetailAdapter2;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.SelectPicActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DelayPayActivity extends CommonActivity {
    private EditText remarkEdit;
    private MyGridView picGrid;
    private TextView orderNoView;
    private TextView shopNameView;
    private TextView priceView;
    private scrollListview itemList;


    private OrderDetailBean1 orderDetail;
    private OrderDetailAdapter2 itemAdapter;
    /**
     * Holds the picture count handed to the picker and refreshed after each pick.
     */
    int selectedIndex = 0;
    /**
     * Real picture paths only, shared with picAdapter, so its size is the picture count.
     */
    ArrayList<String> picPaths = new ArrayList<>();
    private int requestCode = 100;
    String orderStatus;
    private ImageBean imageBean;
    ImageGridAdapter picAdapter;
    /**
     * Recreated empty at the start of each delayPay call.
     */
    List<String> chosenList;
    private void fillOrderInfo () {
        orderNoView.setText(orderDetail.getOrder().getOrderno());
        shopNameView.setText(orderDetail.getShop().getShopname());
        float totalPrice = 0;

        // Sums price times count per item; a price that is not numeric text makes Float.valueOf
        // throw. Example: "4" x 1 plus "0.5" x 4 gives 6.0.
        for (ListEntity item : orderDetail.getList()) {
            float itemPrice = Float.valueOf(item.getPrice());

            totalPrice += itemPrice * item.getCount();
        }

        priceView.setText(String.valueOf(totalPrice));
    }

    private void uploadImage(String f){
        imageBean = new ImageBean();
        imageBean.setFile(new File(f).getAbsoluteFile());
        imageBean.setName(new File(f).getName());
        // Each call replaces imageBean and starts its own request; this class shows no loading
        // dialog around it.
        HttpApi.uploadImage("/interface/file/upload.shtml", imageBean,"sms",new DelayPayUploadCallback(this, this));
    }

    private void initViews () {
        // prefs comes from CommonActivity and is assigned here.
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        // The remark box gets a height of one fifth of the screen height.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenHeight(this) * 0.2));
        itemList = (scrollListview) findViewById(R.id.itemListView);
        priceView = (TextView) findViewById(R.id.priceView);
        orderNoView = (TextView) findViewById(R.id.orderNoView);
        shopNameView = (TextView) findViewById(R.id.shopNameView);
        remarkEdit = (EditText) findViewById(R.id.reasonEdit);
        remarkEdit.setLayoutParams(layoutParams2);
        picGrid = (MyGridView) findViewById(R.id.picGridView);
        // The adapter receives the grid as well as picPaths and shares that list, so later changes
        // reach it through notifyDataSetChanged.
        picAdapter = new ImageGridAdapter(this,picPaths, picGrid);
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemLongClickListener(new DelayPayItemLongClickListener(this));
        itemList.setAdapter(itemAdapter);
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
        selectedIndex = picPaths.size();
        Intent intent = new Intent(this, SelectPicActivity.class);
        // The picker receives the paths already chosen under "chosenData" and their number under
        // "count".
        intent.putStringArrayListExtra("chosenData", picPaths);
        intent.putExtra("count", selectedIndex);
        startActivityForResult(intent, requestCode);
    }

    public void showDeleteDialog (final int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除？"); //设置标题
        builder.setPositiveButton("确认",new DelayPayRemoveDialogListener(this, index));

        builder.setNegativeButton("取消",new DelayPayCancelDialogListener(this));
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful answer to request 100 is handled; other results go to the superclass.
        if(resultCode == RESULT_OK && requestCode == this.requestCode){
            ArrayList<String> list = data.getStringArrayListExtra("list");
            if(list.size() != 0){
                // Picks are appended after the existing paths in picker order, and the grid is
                // made visible once it has content.
                for (String s : list) {
                    picPaths.add(s);
                }
                picGrid.setVisibility(View.VISIBLE);
                selectedIndex = picPaths.size();
                picAdapter.notifyDataSetChanged();
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_delay_pay);
        setTitleText(getString(R.string.apply_return_3));
        orderDetail = (OrderDetailBean1) getIntent().getSerializableExtra("data");
        // Reads the items and shop of orderDetail, so the "data" extra must be present; built
        // before initViews, which attaches it.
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

    public void delayPay(View view) {
        // Every picture is uploaded; with no pictures, tapping does nothing.
        chosenList = new ArrayList<>();
        // Paths go to uploadImage in list order, with one request each.
        for (String path : picPaths) {
            uploadImage(path);
        }

    }
}
