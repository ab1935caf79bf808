/*
 * Runs the review flow for one order. The order number from the intent drives a detail query,
 * EvaluateDetailCallback receives the reply, and fillShopInfo shows the shop and builds the
 * per-item list. Each item keeps its own picture list with an "add" tile, capped at five entries.
 * Pictures picked for the item chosen through setCurrentItem are uploaded one by one, tagged with
 * that item's procode. commit reads the three star bars, and submitComment then checks each item's
 * text and posts one CommentBean with an entry per item, taking image entries from picsByProcode.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.CommentBean;
import com.LANBEVIA.bdbconsumer.base.entity.ImageBean;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean1;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.LANBEVIA.bdbconsumer.base.view.evaStar.RatingCallback;
import com.LANBEVIA.bdbconsumer.base.view.evaStar.StarConfig;
import com.LANBEVIA.bdbconsumer.base.view.evaStar.StarLinearLayout;
import com.LANBEVIA.bdbconsumer.base.view.scrollListview;
import com.LANBEVIA.bdbconsumer.main.adapter.OrderDetailAdapter;
import com.LANBEVIA.bdbconsumer.main.activity.function.ShopRoomActivity;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.SelectPicActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateActivity extends CommonActivity implements RatingCallback  {
    private LinearLayout shopInfoLayout;
    LinearLayout rootLayout;
    private StarLinearLayout qualityStar;
    private StarLinearLayout serviceStar;
    private StarLinearLayout deliveryStar;
    private TextView shopNameView;
    private SimpleDraweeView shopImage;
    private scrollListview itemListView;
    OrderDetailAdapter evaluateAdapter;
    private String orderNo;
    OrderDetailBean1 orderDetail;
    /**
     * Item whose pictures are being picked; setCurrentItem sets it and onActivityResult reads it.
     */
    private int currentItemIndex;
    private int requestCode = 100;
    /**
     * Real picture count of the current item, handed to the picker.
     */
    private int picCount = 0;
    /**
     * Request body reused across submissions; submitComment clears its item list before refilling
     * it.
     */
    private CommentBean commentBean = new CommentBean();
    private OrderDetailBean orderBean;
    private ImageBean imageBean;
    private int maxCount3 = 300;
    /**
     * Uploaded image entries per item, keyed by procode; fillShopInfo creates an empty list for
     * each item.
     */
    Map<String, List<String>> picsByProcode = new HashMap<>();
    private boolean submitting = false;
    String pendingTag;
    /**
     * Order items shown in the list and read when submitting; each one carries its own text, star
     * grade and picture paths.
     */
    List<OrderDetailBean1.ListEntity> items = new ArrayList<>();
    private int pendingCount = 0;
    /**
     * Joins entries with commas, so ["u1", "u2"] gives "u1,u2" and an empty list gives an empty
     * string. A null list throws, so each procode needs an entry in picsByProcode.
     */
    private String joinPaths (List<String> paths) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < paths.size(); i++) {
            if (i == 0) {
                sb.append(paths.get(i));
            } else {
                sb.append("," + paths.get(i));
            }
        }

        return sb.toString();
    }


    /**
     * The dialog listener takes the picture index before the item index, the reverse of this
     * method's parameter order.
     */
    void showDeleteDialog (final int itemIndex, final int picIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除？"); //设置标题
        builder.setPositiveButton("确认",new EvaluateRemoveDialogListener(this, picIndex, itemIndex));

        builder.setNegativeButton("取消",new EvaluateCancelDialogListener(this));
        builder.create().show();
    }

    /**
     * id is the item's procode and goes to the callback along with the file; the loading dialog is
     * shown once per upload.
     */
    private void uploadImage(String id, String f){
        imageBean = new ImageBean();
        imageBean.setFile(new File(f).getAbsoluteFile());
        imageBean.setName(new File(f).getName());
        progressDialog.show();
        HttpApi.uploadImage("/interface/file/upload.shtml", imageBean,"sms",new EvaluateUploadCallback(this, this, id));
    }

    void setCurrentItem (int itemIndex) { // 要点所选的商品在列表的位置
        currentItemIndex = itemIndex;

        // The count leaves out the add tile, so ["p1", "p2", "add"] gives 2. When the item has no
        // path list, picCount keeps the value from the previous call, or 0 on the first call.
        if(items.get(itemIndex).getPath() != null){
            if(items.get(itemIndex).getPath().contains("add")){
                picCount = items.get(itemIndex).getPath().size() - 1;
            }else{
                picCount = items.get(itemIndex).getPath().size();
            }
        }
        Intent intent = new Intent(this,SelectPicActivity.class);
        intent.putExtra("count", picCount);
        startActivityForResult(intent,requestCode);
    }

    private void initViews () {
        rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.title_loading));
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        shopInfoLayout = (LinearLayout) findViewById(R.id.shopInfoLayout);
        shopNameView = (TextView) findViewById(R.id.shopName);
        itemListView = (scrollListview) findViewById(R.id.evaluateList);
        shopImage = (SimpleDraweeView) findViewById(R.id.shopImage);
        // 星级评论
        StarConfig starConfig = new StarConfig();
        // One config is shared by all three bars: touchable, with fixed spacing and star size.
        starConfig.setFullStar(getResources().getDrawable(R.drawable.like_stars))
                .setEmptyStar(getResources().getDrawable(R.drawable.like_star))
                .setTouchable(true)
                .setStarCount(0)
                .setSpacing(5)
                .setStarSize(30);
        qualityStar = (StarLinearLayout) findViewById(R.id.qualityStar);
        serviceStar = (StarLinearLayout) findViewById(R.id.serviceStar);
        deliveryStar = (StarLinearLayout) findViewById(R.id.deliveryStar);
        itemListView.setFocusable(false);
        qualityStar.setStarParams(starConfig);
        qualityStar.setGradeListener(this);
        serviceStar.setStarParams(starConfig);
        serviceStar.setGradeListener(this);
        deliveryStar.setStarParams(starConfig);
        deliveryStar.setGradeListener(this);
        // Starts the detail request; orderNo must already be set, and onCreate sets it before
        // calling initViews.
        loadOrderDetail();
    }

    final void fillShopInfo () {
        OrderDetailBean1.ShopEntity shop = orderDetail.getShop();

        shopImage.setImageURI(shop.getShopimg());
        shopNameView.setText(shop.getShopname());
        showLevelIcons((ViewGroup) shopInfoLayout, shop.getShopstar());

        // Creates one empty image list per procode and copies each item into items. Two items with
        // the same procode share the list stored last, so both get the same joined images.
        for (int i = 0; i < orderDetail.getList().size(); i++) {
            List<String> list = new ArrayList<>();
            picsByProcode.put(orderDetail.getList().get(i).getProcode(), list);
            items.add(orderDetail.getList().get(i));
        }

        // The adapter gets an EvaluateListenerAdapter wrapping this activity, plus the items list
        // itself.
        evaluateAdapter = new OrderDetailAdapter(new EvaluateListenerAdapter(this),items);

        itemListView.setAdapter(evaluateAdapter);
    }

    private void loadOrderDetail () {
        // items is cleared and orderDetail replaced by a blank bean before the request, so a
        // repeated load does not add items twice.
        items.clear();
        orderDetail = new OrderDetailBean1();
        orderBean = new OrderDetailBean();
        orderBean.setOrderno(orderNo);
        // An absent token is sent as an empty string.
        orderBean.setToken(prefs.getString("token", ""));
        HttpApi.postJsonWithService("/interface/order/detail/query.shtml", orderBean,"order", new EvaluateDetailCallback(this, this));
    }

    private void submitComment () {
        // Old entries are dropped so each attempt rebuilds the list from scratch.
        commentBean.getItems().clear();
        for (int i = 0; i < items.size(); i++) {
            String commentContent = items.get(i).getContent();
            // Stops at the first item with blank text, shows a message and sends nothing; entries
            // already added stay in commentBean until the next call clears them.
            if (EvaluateActivity.this.isBlank(commentContent)) {
                showMessageBar(rootLayout, "评论内容不能为空");
                return;
            }

            CommentBean item = new CommentBean();

            item.setOrderitemid(items.get(i).getOrderitemid());
            item.setComment(commentContent);
            // Each item's own star grade is sent as its satisfaction, alongside the shop-level
            // grades set in commit.
            item.setSatisfactionstar(items.get(i).getQualitystar());
            // Image field built from this item's uploaded entries, for example "u1,u2", or an
            // empty string when there are none.
            item.setImgurl(joinPaths(picsByProcode.get(items.get(i).getProcode())));
            commentBean.getItems().add(item);
        }

        commentBean.setToken(prefs.getString("token",""));
        HttpApi.postJsonWithService("/interface/order/evaluate.shtml", commentBean,"order", new EvaluateSubmitCallback(this, this));
    }

    /**
     * Star taps are not acted on here; commit reads the grades when submitting.
     */
    @Override
    public void onRatingSelected(int rating) {
    }

    public void commit (View view) {
        pendingCount = 0;
        // Each grade is raised by one before sending, so a grade of 4 is sent as "5".
        int quality = qualityStar.getGrade() + 1; // 品质
        int delivery = deliveryStar.getGrade() + 1; // 配送
        int service = serviceStar.getGrade() + 1; // 服务

        // The shop-level fields are set before submitComment, which adds the per-item entries and
        // posts the bean.
        commentBean.setOrderno(orderNo);
        commentBean.setServicestar(String.valueOf(service));
        commentBean.setSendstart(String.valueOf(delivery));
        commentBean.setQualitystar(String.valueOf(quality));

        submitComment ();
    }

    public void intoShop (View view) {
        // The shop id is passed as text under "id".
        String shopId = String.valueOf(orderDetail.getShop().getId());
        Intent intent = new Intent(this, ShopRoomActivity.class);
        intent.putExtra("id", shopId);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK && requestCode == this.requestCode){
            ArrayList<String> list = data.getStringArrayListExtra("list");
            if(list.size() != 0){
                // Works on the item chosen in setCurrentItem: the add tile is removed, the picks
                // appended, and the tile restored only while fewer than five entries remain. Two
                // pictures plus two picks gives four, and the tile returns; two plus three gives
                // five, and it does not.
                items.get(currentItemIndex).getPath().remove("add");
                items.get(currentItemIndex).getPath().addAll(list);

                if(items.get(currentItemIndex).getPath().size()<5){
                    items.get(currentItemIndex).getPath().add("add");
                }

                evaluateAdapter.notifyDataSetChanged();

                // One upload per new path, each tagged with the item's procode.
                for (int i = 0; i < list.size(); i++) {
                    uploadImage(items.get(currentItemIndex).getProcode(), list.get(i));
                }

            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jy_evaluate);
        onStatusChanged(2131427442);
        setTitleText("评论");
        // orderNo must be read before initViews, which ends by requesting the order detail.
        orderNo = getIntent().getStringExtra("orderno");
        initViews();
    }

    @Override
    protected void onDestroy () {
        // 释放网络请求队列
        HttpApi.cancelRequests(this);
        // 释放图片资源
        ViewRecycler.recycle(shopImage);


        // 释放对象
        items.clear();
        // picsByProcode is emptied along with items, so no uploaded entries outlive the screen.
        picsByProcode.clear();
        commentBean = null;
        itemListView = null;
        evaluateAdapter = null;
        qualityStar = null;
        rootLayout = null;
        shopInfoLayout = null;
        serviceStar = null;
        deliveryStar = null;
        progressDialog = null;
        imageBean = null;
        orderBean = null;
        orderDetail = null;

        super.onDestroy();
    }

    @Override
    protected void onPause () {
        super.onPause();
    }

    @Override
    protected void onResume () {
        super.onResume();
    }

    @Override
    protected void onStart () {
        super.onStart();
    }
}
