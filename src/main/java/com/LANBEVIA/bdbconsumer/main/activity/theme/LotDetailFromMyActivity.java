/*
 * Shows one auction lot opened from the user's own auction list and lets the user bid on it,
 * delegate a maximum bid, follow the lot or its shop, pay the deposit and share it. onCreate binds
 * the views and sends the detail request with procode. bindLotDetail then reads lotDetail: it
 * compares the lot's start and end times with a server-adjusted clock to pick the pre-sale, live
 * or sold layout, and works out the next bid price. Amounts typed on the two KeyboardHelper
 * keypads arrive through onTextChanged in bidAmount and leave through submitAuction or the
 * hosting-bid endpoint. onStart resets the panel and tabs, restarts the refresh timer and
 * re-queries login-dependent state each time the screen becomes visible. onDestroy releases
 * timers, handlers and views.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.BaseFragmentActivity;
import com.LANBEVIA.bdbconsumer.base.config.Constants;
import com.LANBEVIA.bdbconsumer.base.entity.AuctionPriceBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotCommentBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotList;
import com.LANBEVIA.bdbconsumer.base.until.CycleCallback;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.ExpressionUtils;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ImageCycleView;
import com.LANBEVIA.bdbconsumer.base.until.OrderResultListener;
import com.LANBEVIA.bdbconsumer.base.until.PayManager;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.LANBEVIA.bdbconsumer.base.view.keyboard.KeyboardHelper;
import com.LANBEVIA.bdbconsumer.base.view.keyboard.TimeUpListener;
import com.LANBEVIA.bdbconsumer.base.view.faceview.Emoji;
import com.LANBEVIA.bdbconsumer.base.view.faceview.EmojiInputListener;
import com.LANBEVIA.bdbconsumer.base.view.faceview.EmojiUtils;
import com.LANBEVIA.bdbconsumer.base.view.scrollListview;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionPriceAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.CriticismImageAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.LotListAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.PropertyAdapter;
import com.LANBEVIA.bdbconsumer.main.activity.friend.ChatActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.ShopRoomActivity;
import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keypad callbacks (onTextChanged, onActionKey, onSecondaryActionKey, onKeyboardHidden) come from
 * the two KeyboardHelper instances, which register this activity with setListener in initViews.
 * onOrderResult receives the deposit payment outcome started in payGuaratee. onEmojiSelected and
 * onEmojiDelete edit commentInput.
 */
public class LotDetailFromMyActivity extends BaseFragmentActivity implements
        OrderResultListener, TimeUpListener, EmojiInputListener {

    // 我的拍卖进入详情
    TextView shopName;// 商家名称
    private EditText commentInput;// 评论输入框
    private EditText amountInput;// 出价输入框
    private ScrollView contentScroll;
    private LinearLayout helpContentLayout, commentStarLayout,
            priceContentLayout, commentImagesLayout,
            shopStarLayout, detailContentLayout;
    LinearLayout commentContentLayout;
    private TextView subtitleView;
    private SimpleDraweeView shopPhoto;// 店铺头像
    /**
     * bidAmount is the last amount reported through onTextChanged, not a read of amountInput, so
     * auction() can clear the field and still submit the typed value. clsName comes from the
     * intent and is only passed on by sameLot.
     */
    String bidAmount, clsName;// 出价,拍卖类型
    private String proName;
    RelativeLayout inputPanel;// 输入面板
    LinearLayout inputButtonsLayout;// 输入面板按钮布局
    TextView bidButton;// 出价按钮
    AuctionPriceAdapter auctionPriceAdapter;// 出价记录adapter
    private TextView marketValueText;// 市场价
    LinearLayout priceLayout, tipAnchor;
    TextView timeLabel;// 时间标签
    private TextView priceLabel;// 价格标签
    TextView priceText;// 出价按钮字样
    LinearLayout firstBidLayout,
            secondBidLayout,
            bidButtonLayout;// 底部的出价按钮Layout
    /**
     * Always this activity, assigned in initViews and handed to PayManager so the payment result
     * returns to onOrderResult; releaseViews sets it to null.
     */
    private OrderResultListener orderListener;
    /**
     * Passed together with images to imageCycle in bindImages.
     */
    private CycleCallback imageCallback = new ImageListener(this);// 图片回调方法
    private ImageCycleView imageCycle;//  图片view
    /**
     * Both helpers type into the same amountInput; tvAutoPrice shows manualInput when a hosted
     * maximum bid is being entered and autoInput for a direct bid.
     */
    KeyboardHelper autoInput,
            manualInput;
    ImageView shareIcon;// share icon
    /**
     * Sent as procode or productcode in nearly every request this screen makes, and stored as
     * shareCode by share().
     */
    String procode;// 从列表传递过来的参数：procode
    /**
     * Created only in updateAuctionStatus for a lot that is live or not yet started; a sold lot
     * leaves it null, which is why releaseViews checks before cancelling.
     */
    AuctionCountdownTimer2 countdownTimer;// 倒计时
    private LinearLayout countdownLayout;// 倒计时布局
    private SimpleDraweeView commentAvatar;// 最新评论头像
    private List<ImageView> imageViews = new ArrayList<ImageView>();// 存储的图片控件
    /**
     * Holds the three tab TextViews in display order; tab() walks it to highlight the clicked one
     * and grey the rest.
     */
    private List<TextView> tabViews;// tab选择
    MyGridView leftGrid, rightGrid;
    private MyGridView propertyGrid, commentImageGrid;// 属性和评论图片gridview
    private CriticismImageAdapter commentImageAdapter;// 评论图片
    /**
     * requestDetail replaces this with an empty bean before each detail request; bindLotDetail and
     * click handlers such as share, gotoMesage, sameLot and payGuaratee read it afterwards.
     * releaseViews sets it to null.
     */
    LotDetailBean lotDetail;// 详细信息
    /**
     * Looked up from the layout in onCreate; onStart hides it and hideOrShow toggles it, with
     * panelShown tracking which state was last committed.
     */
    private Fragment panelFragment;
    private FragmentManager fragmentManager;
    /**
     * Starts from the intent extra type (-1 when absent), is overwritten from lotDetail in
     * bindLotDetail and is sent by loadRecommendLots.
     */
    int category = 0;
    /**
     * flag of auction
     */
    boolean inAuction = false;
    /**
     * Mirrors the panel fragment's visibility; set to false in onStart and flipped by hideOrShow
     * after each commit.
     */
    boolean panelShown = false;
    /**
     * handle help and assurance
     */
    boolean isHelp = false;
    /**
     * show comments of lots
     */
    private boolean showComments = false;
    /**
     * Image list.
     */
    ArrayList<String> images;
    /**
     * The single latest comment taken from lotDetail; tab() shows the comment block or the
     * no-comment text depending on whether it is null.
     */
    private LotCommentBean comment;// 最新评论
    private boolean enabledA = true;
    private boolean enabledB = true;
    /**
     * add price
     */
    String addPrice = "0";
    /**
     * Set only by onEmojiSelected and sent, encoded by ExpressionUtils, with a direct bid from
     * auction().
     */
    private String emojiContent;// 表情内容
    /**
     * Chooses in tuoGuan between cancelling an existing hosted bid and opening the keypad to set
     * one.
     */
    boolean hasEntrust;// 是否有托管出价记录
    /**
     * Epoch milliseconds parsed from lotDetail's salestarttime and saletime strings in
     * updateAuctionStatus; onOrderResult compares startTime with serverTime to tell a lot that has
     * not started yet.
     */
    long startTime, endTime;// 开始时间,结束时间
    /**
     * Next bid amount, derived in bindLotDetail from maxprice, price and addPrice, shown on
     * priceText and submitted by tvPrice100.
     */
    String bidPrice = "";
    String currentAmount;
    private boolean confirmPending;//确认待定
    /**
     * Compared with userId in tvAutoPrice and tvPrice100 to ask for confirmation before the
     * current top bidder bids again.
     */
    String highestBidderId = "";// 最高出价人id
    /**
     * Read from the user_info preference id in onCreate and defaults to an empty string when no
     * user is stored.
     */
    private String userId = "";// 和用户id比较
    /**
     * One request object reused for every loadPriceRecords call; its fields are reassigned each
     * time rather than rebuilt.
     */
    AuctionPriceBean recordRequest = new AuctionPriceBean();
    List<AuctionPriceBean> priceRecords = new ArrayList<AuctionPriceBean>();// 出价记录list

    /**
     * lists of recommended lots and related lots
     */
    LotList recommendList = new LotList(), relatedList = new LotList();
    LotListAdapter leftAdapter, rightAdapter;
    /**
     * Local clock plus the service_time offset kept in appPrefs, so auction state follows the
     * server's clock rather than the device's.
     */
    long serverTime = 0;
    /**
     * Filled from lotDetail in bindLotDetail; shop follow, shop-related queries, intoShop and
     * hotLot send it, so it is null until the detail has been bound.
     */
    private String shopId;// id

    TextView headerTitle;
    private TextView proNameView;// 宝贝名称
    /**
     * Selects subflag in collect(): true sends 1, false sends 0.
     */
    boolean isCollected = false;
    /**
     * Selects attentiontype in foucsShop(): true sends 0, false sends 1.
     */
    boolean isAttention;// true：取消关注；false：关注
    List<String> commentImageUrls = new ArrayList<String>();// 评论包含图片
    /**
     * Set to true in updateAuctionStatus once the end time has passed.
     */
    boolean isSold = false;

    String pendingMessage = "";// 待定消息
    /**
     * Deposit amount from lotDetail, shown with a currency sign and sent as money by payGuaratee.
     */
    private String bound;// 保证金
    TextView maxPriceText;// 最高价
    private TextView forUserMoneyText;
    TextView extraInfoText;
    private TextView noCommentText;// 无评论
    TextView titleLabel;
    private TextView commentTime;// 评论时间
    private TextView commentContent;// 评论内容
    private TextView commentNickname;// 评论昵称
    TextView timeValue;// 时间
    private TextView priceValue;// 价格
    private TextView addPriceValue;// 递增价格
    private TextView boundValue;// 保证金
    TextView secondBidButton;
    private TextView browseCountText;// 浏览量
    private TextView sendButton;// 送拍
    private TextView firstTab;// tab
    private TextView secondTab;
    private TextView thirdTab;
    private TextView hintText;
    scrollListview commentList;// 评论list

    /**
     * Request code used by share() for startActivityForResult and checked in onActivityResult.
     */
    int shareRequestCode = 1001;
    // 販売停止
    private TextView revokeButton;
    private TextView institutionView;// 宝贝证书下
    private TextView certifiedView;// 实物认证下
    private TextView descView;// 宝贝描述下
    boolean active = true;// 标记activity是否活跃

    /**
     * Its pending messages are removed in releaseViews before the reference is dropped.
     */
    Handler refreshHandler = new RefreshHandler(this);
    /**
     * Created on the first onStart and restarted on later ones, cancelled in onStop, and cancelled
     * and nulled in releaseViews.
     */
    RefreshTimer refreshTimer;

    /**
     * Set by tvAutoPrice from whether it was called without a view; auction() reads it to choose
     * between a direct bid and the hosting-bid endpoint.
     */
    boolean hostingBid;// 是否托管出价
    /**
     * When true, submitAuction adds confirm=1 to the bid; tvPrice100 sets it before submitting
     * bidPrice directly.
     */
    boolean confirmBid = false;// 强制出价

    /**
     * setContentView has to run before any findViewById, and fragmentManager and panelFragment
     * must be set here because onStart uses them right after onCreate.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.lotdetail_forauction);
        // Mode 0 is a private preference file; it supplies the token and user id that nearly every
        // request here sends.
        userPrefs = getSharedPreferences("user_info", 0);
        imageCycle = (ImageCycleView) findViewById(R.id.img);
        imageCycle.setScaleMatch(true);
        fragmentManager = getSupportFragmentManager();
        // An empty default keeps userId non-null for the equals checks in tvAutoPrice and
        // tvPrice100.
        userId = userPrefs.getString("id", "");
        panelFragment = fragmentManager.findFragmentById(R.id.fragment_panel);
        // -1 is used when the extra is missing; bindLotDetail replaces it with the lot's own
        // category.
        category = getIntent().getIntExtra("type", -1);
        initViews();
        // Only the detail request starts here; login-dependent checks wait for onStart.
        startLoading();
    }

    /**
     * Reads the launch extras and binds every view field; it must run before startLoading because
     * bindLotDetail writes into these views.
     */
    private void initViews() {
        orderListener = this;
        Intent intent = getIntent();
        // proName is shown as the title at once so the header is filled before the detail response
        // arrives.
        procode = intent.getStringExtra("procode");
        proName = intent.getStringExtra("proname");
        clsName = intent.getStringExtra("clsname");
        setTitleText(proName);
        headerTitle = (TextView) findViewById(2131493174);
        firstBidLayout = (LinearLayout) findViewById(R.id.layout_first_bid);
        secondBidLayout = (LinearLayout) findViewById(R.id.layout_second_bid);
        leftGrid = (MyGridView) findViewById(R.id.grid_left_related);
        rightGrid = (MyGridView) findViewById(R.id.grid_right_related);
        noCommentText = (TextView) findViewById(R.id.text_view_no_comments);
        commentTime = (TextView) findViewById(R.id.text_comment_time);
        commentContent = (TextView) findViewById(R.id.text_comment_content);
        commentNickname = (TextView) findViewById(R.id.nickname_lot_detail);
        priceLabel = (TextView) findViewById(R.id.detail_price);
        firstTab = (TextView) findViewById(R.id
                .text_lot_detail_tab_pricing_record);
        secondTab = (TextView) findViewById(R.id
                .text_lot_detail_tab_realtime_price);
        thirdTab = (TextView) findViewById(R.id.text_lot_detail_tab_comment);
        // The list order matches the tab row; tab() relies on comparing view ids against these
        // entries.
        tabViews = new ArrayList<TextView>();
        tabViews.add(firstTab);
        tabViews.add(secondTab);
        tabViews.add(thirdTab);
        countdownLayout = (LinearLayout) findViewById(R.id.detail_time_layout);
        contentScroll = (ScrollView) findViewById(R.id.lot_detail_scroll);
        priceContentLayout = (LinearLayout) findViewById(R.id
                .layout_lot_detail_pricing_record_content);
        tipAnchor = (LinearLayout) findViewById(2131492931);
        commentStarLayout = (LinearLayout) findViewById(R.id
                .layout_stars_lot_detail);
        commentImagesLayout = (LinearLayout) findViewById(R.id
                .layout_lot_detail_comment_images);
        shareIcon = (ImageView) findViewById(R.id.ivw_share_icon);
        tipLayout = (LinearLayout) findViewById(2131493204);
        inputPanel = (RelativeLayout) findViewById(R.id.layout_input_panel);
        amountInput = (EditText) findViewById(R.id.et_mine);
        commentInput = (EditText) findViewById(R.id.edit_home);
        proNameView = (TextView) findViewById(R.id.text_product_name);
        // Both helpers write into amountInput and report back to this activity; which one is shown
        // is chosen in tvAutoPrice.
        autoInput = new KeyboardHelper(true, LotDetailFromMyActivity.this,
                this, amountInput);
        autoInput.setListener(this);
        // Input type 0 (TYPE_NULL) keeps the system soft keyboard from opening. Amounts come only
        // from the KeyboardHelper keypads attached below.
        amountInput.setInputType(0x00000000);
        manualInput = new KeyboardHelper(false, LotDetailFromMyActivity.this,
                this, amountInput);
        manualInput.setListener(this);
        sendButton = (TextView) findViewById(R.id.text_lot_detail_transfer);
        revokeButton = (TextView) findViewById(R.id.text_lot_detail_revoke);
        subtitleView = (TextView) findViewById(R.id.text_lot_detail_subtitle);
        titleLabel = (TextView) findViewById(R.id.text_lot_detail_comment_title);
        propertyGrid = (MyGridView) findViewById(2131493503);

        institutionView = (TextView) findViewById(R.id.text_lot_detail_institution);
        certifiedView = (TextView) findViewById(R.id.text_lot_detail_certified);
        descView = (TextView) findViewById(R.id.text_lot_detail_desc);
        maxPriceText = (TextView) findViewById(R.id.text_lot_detail_max_bid_price);
        marketValueText = (TextView) findViewById(R.id.text_lot_detail_market_price);
        forUserMoneyText = (TextView) findViewById(R.id.text_lot_detail_for_user);
        extraInfoText = (TextView) findViewById(R.id.text_lot_detail_extra);
        browseCountText = (TextView) findViewById(2131493172);
        timeLabel = (TextView) findViewById(R.id.lot_detial_time);
        hintText = (TextView) findViewById(R.id.text_lot_detail_hint);
        secondBidButton = (TextView) findViewById(R.id.text_lot_detail_bid_price_2);
        timeValue = (TextView) findViewById(R.id.tv_time1);
        bidButton = (TextView) findViewById(R.id.text_lot_detail_bid_price_1);
        shopName = (TextView) findViewById(R.id.tv_1_1);
        priceValue = (TextView) findViewById(R.id.tv_price);
        addPriceValue = (TextView) findViewById(R.id.tv_add_price);
        boundValue = (TextView) findViewById(R.id.tv_bound);
        priceText = (TextView) findViewById(R.id.text_lot_detail_bid_price_uf);
        bidButtonLayout = (LinearLayout) findViewById(R.id
                .lot_detail_bid_button_layout);
        priceLayout = (LinearLayout) findViewById(R.id.layout_lot_detail_pricing_result);
        inputButtonsLayout = (LinearLayout) findViewById(R.id.layout_lot_detail_input_buttons);
        inputButtonsLayout = (LinearLayout) findViewById(R.id.layout_lot_detail_input_buttons);
        shopStarLayout = (LinearLayout) findViewById(2131493038);
        detailContentLayout = (LinearLayout) findViewById(R.id.layout_lot_detail);
        helpContentLayout = (LinearLayout) findViewById(2131493190);
        commentContentLayout = (LinearLayout) findViewById(2131493044);
        commentList = (scrollListview) findViewById(R.id.list_lot_detail_comments);

        commentImageGrid = (MyGridView) findViewById(2131493189);
        shopPhoto = (SimpleDraweeView) findViewById(R.id.ivw_store_avatar_at_lot_detail);
        commentAvatar = (SimpleDraweeView) findViewById(R.id.img_comment_avatar);
        // The comment list and the two grids sit inside contentScroll; making them unfocusable
        // keeps them from taking focus from the surrounding scroll content.
        commentList.setFocusable(false);
        propertyGrid.setFocusable(false);
        commentImageGrid.setFocusable(false);
        // Item clicks on the left related grid, the right grid and the comment image grid are each
        // handled by their own listener.
        leftGrid.setOnItemClickListener(new RelatedItemClickListener(this));
        rightGrid.setOnItemClickListener(new LotItemClickListener(this));
        commentImageGrid.setOnItemClickListener(new ImageClickListener(this));
    }

    /**
     * Only delegates to loadDetail; kept as the single entry point onCreate uses to start loading.
     */
    private void startLoading() {
        loadDetail();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void bindImages() {
        // Must run after bindLotDetail has filled and extended images, which is why bindLotDetail
        // calls it last.
        imageCycle.setImageResources(images, imageCallback);
    }

    /**
     * Fills the description, institution, certificate and property grid from lotDetail. The "" +
     * prefix turns each value into a String, so a null value is shown as the text null.
     */
    private void bindDetail() {
        descView.setText(lotDetail.getDescs());
        institutionView.setText("" + lotDetail.getInstitutionname());
        certifiedView.setText("" + lotDetail.getCertiednon());
        PropertyAdapter propertyAdapter = new PropertyAdapter(this,
                lotDetail.getPropertys());
        propertyGrid.setAdapter(propertyAdapter);
    }

    /**
     * Reverses what tvAutoPrice shows: input panel, keypads and input buttons are hidden and the
     * bid bar and time label come back.
     */
    private void hideInput() {
        inputPanel.setVisibility(View.GONE);
        inputButtonsLayout.setVisibility(View.GONE);
        autoInput.hide();
        manualInput.hide();
        bidButtonLayout.setVisibility(View.VISIBLE);
        timeLabel.setVisibility(View.VISIBLE);
    }

    /**
     * The keypad is closed and the loading dialog shown before the bid request; the response goes
     * to RefreshDetailCallback. expression carries the emoji content encoded by ExpressionUtils.
     */
    void submitAuction(String price, String emojiContent) {
        hideInput();
        loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", userPrefs.getString("token", ""));
        params.put("procode", procode);
        params.put("amount", price);
        params.put("expression", ExpressionUtils.encode(emojiContent));
        // The map is new for each call, so confirm=1 is present only when confirmBid is true and
        // absent otherwise.
        if (confirmBid) {
            params.put("confirm", "1");
        } else {
            params.remove("confirm");
        }
        HttpApi.postJsonWithService("/interface/auction/doauction.shtml", params, "product",
                new RefreshDetailCallback(this,
                        LotDetailFromMyActivity.this));
    }

    /**
     * Shows the loading dialog created in loadDetail; the follow or unfollow result is handled by
     * ShopFollowCallback.
     */
    private void postAttention(Map<String, String> params) {
        loadingDialog.show();
        HttpApi.postJsonWithService("/interface/user/attention.shtml", params, "user",
                new ShopFollowCallback(this,
                        LotDetailFromMyActivity.this));
    }

    /**
     * Posts the collect or uncollect request built in collect(); CollectCallback handles the
     * reply.
     */
    private void postSubscribe(Map<String, String> params) {
        loadingDialog.show();
        HttpApi.postJsonWithService("/interface/auction/subscribe2", params, "product",
                new CollectCallback(this,
                        LotDetailFromMyActivity.this));
    }

    /**
     * The loading dialog is first created here, during onCreate; submitAuction, postAttention,
     * postSubscribe and checkTrustee call show() on it and rely on this having run.
     */
    private void loadDetail() {
        loadingDialog = DialogFactory.createLoadingDialog(
                LotDetailFromMyActivity.this,
                getString(R.string.loading_info));
        loadingDialog.show();
        requestDetail();
    }

    /**
     * Called from onDestroy. Pending HttpApi requests for this activity are cancelled first so no
     * callback runs against the fields nulled below; image views in the grids are recycled, timers
     * and handlers are stopped, and the layout is swapped for an empty one.
     */
    private void releaseViews() {
        HttpApi.cancelRequests(this);
        View tempView;
        for (int i = 0; i < rightGrid.getChildCount(); i++) {
            tempView = rightGrid.getChildAt(i);
            if (tempView != null) {
                ViewRecycler.recycle(tempView
                        .findViewById(R.id.iv_download_icon));
            }
        }
        for (int i = 0; i < leftGrid.getChildCount(); i++) {
            tempView = leftGrid.getChildAt(i);
            if (tempView != null) {
                ViewRecycler.recycle(tempView
                        .findViewById(R.id.iv_download_icon));
            }
        }
        for (int i = 0; i < commentImageGrid.getChildCount(); i++) {
            tempView = commentImageGrid.getChildAt(i);
            if (tempView != null) {
                ViewRecycler.recycle(tempView
                        .findViewById(R.id.img_product_image));
            }
        }
        for (int i = 0; i < commentList.getChildCount(); i++) {
            tempView = commentImageGrid.getChildAt(i);
            if (tempView != null) {
                ViewRecycler.recycle(tempView
                        .findViewById(R.id.ivw_store_avatar_at_lot_detail));
                ViewRecycler.recycle(tempView
                        .findViewById(R.id.comment_images_layout));
            }
        }
        firstTab = null;
        secondTab = null;
        thirdTab = null;
        institutionView = null;
        certifiedView = null;
        priceText = null;
        bidButton = null;
        inputButtonsLayout = null;
        noCommentText = null;
        secondBidButton = null;
        commentNickname = null;
        orderListener = null;
        certifiedView = null;
        descView = null;
        institutionView = null;
        secondBidLayout.removeAllViews();
        secondBidLayout = null;
        firstBidLayout.removeAllViews();
        firstBidLayout = null;
        detailContentLayout.removeAllViews();
        detailContentLayout = null;
        commentInput = null;
        amountInput = null;
        autoInput = null;
        manualInput = null;
        amountInput = null;
        ViewRecycler.recycle(shopPhoto);
        ViewRecycler.recycle(commentAvatar);
        // Pending carousel messages are removed before setNull so none runs against a cleared
        // carousel.
        imageCycle.handler.removeCallbacksAndMessages(null);
        imageCycle.setNull();
        imageViews.clear();
        imageViews = null;
        refreshHandler.removeCallbacksAndMessages(null);
        recommendList = null;
        relatedList = null;
        recordRequest = null;
        if (images != null) {
            images.clear();
        }
        tabViews.clear();
        priceRecords.clear();
        recordRequest = null;
        priceRecords = null;
        images = null;
        tabViews = null;
        refreshHandler = null;
        // refreshTimer is created in onStart, which always runs before onDestroy, so it is
        // non-null here.
        refreshTimer.cancel();
        refreshTimer = null;
        // countdownTimer stays null for a sold lot, hence the check.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        commentContentLayout = null;
        helpContentLayout = null;
        descView = null;
        shopStarLayout = null;
        commentStarLayout = null;
        tipAnchor = null;
        lotDetail = null;
        shopPhoto = null;
        commentAvatar = null;
        leftGrid = null;
        rightGrid = null;
        imageCycle = null;
        leftAdapter = null;
        rightAdapter = null;
        commentList = null;
        propertyGrid = null;
        commentImageGrid = null;
        images = null;
        tipLayout = null;
        imageCallback = null;
        // Replacing the content view detaches whatever views are still attached to the window.
        setContentView(R.layout.empty);
    }

    /**
     * lotDetail is replaced by an empty bean before the call; visit 1 is sent with the token and
     * procode and DetailDataCallback receives the reply.
     */
    private void requestDetail() {
        LotBean request = new LotBean();
        lotDetail = new LotDetailBean();
        request.setVisit("1");
        request.setToken(userPrefs.getString("token", ""));
        request.setProcode(procode);
        HttpApi.postJsonWithService("/interface/auction/detail.shtml", request, "product",
                new DetailDataCallback(this,
                        LotDetailFromMyActivity.this));
    }

    /**
     * Asks for page 1 with three items of flag 21 from the lot's shop; shopId is only set once
     * bindLotDetail has run. tab() calls this each time the second tab is picked.
     */
    private void loadRelatedLots() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pagesize", "3");
        params.put("flag", "21");
        params.put("shopid", shopId);
        HttpApi.postJsonWithService("/interface/auction/query.shtml", params, "product",
                new RelatedLotsCallback(this,
                        LotDetailFromMyActivity.this));
    }

    /**
     * Same query shape as loadRelatedLots, filtered by category instead of shop; category holds
     * the lot's value once bindLotDetail has run.
     */
    private void loadRecommendLots() {
        Map<String, String> params = new HashMap<>();
        params.put("category", String.valueOf(category));
        params.put("pagesize", "3");
        params.put("page", "1");
        params.put("flag", "21");
        HttpApi.postJsonWithService("/interface/auction/query.shtml", params, "product",
                new RecommendLotsCallback(this,
                        LotDetailFromMyActivity.this));
    }

    /**
     * Asks the product service whether this user follows the lot; sent from checkStatus only when
     * logged in.
     */
    private void checkCollected() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", userPrefs.getString("token", ""));
        params.put("procode", procode);
        HttpApi.postJsonWithService("/interface/auction/isattention.shtml", params, "product",
                new CollectStatusCallback(this,
                        LotDetailFromMyActivity.this));
    }

    /**
     * Asks the user service whether this user follows the shop; bindLotDetail calls it after
     * shopId is set.
     */
    private void checkAttention() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", userPrefs.getString("token", ""));
        params.put("shopid", shopId);
        HttpApi.postJsonWithService("/interface/user/isattention.shtml", params, "user",
                new ShopAttentionCallback(this,
                        LotDetailFromMyActivity.this));
    }

    /**
     * Picks one of three states from serverTime. Example: start 1000, end 5000, now 3000 gives
     * live with a 2000 ms countdown; start 4000, now 3000 gives not started with 1000 ms; end
     * 2000, now 3000 gives sold. A serverTime exactly equal to startTime or endTime matches no
     * branch and leaves the views unchanged. Long.valueOf throws NumberFormatException if either
     * time string is null or not numeric.
     */
    private void updateAuctionStatus() {
        serverTime = Calendar.getInstance().getTimeInMillis()
                + appPrefs.getLong("service_time", 0);
        startTime = Long.valueOf(lotDetail.getSalestarttime());
        endTime = Long.valueOf(lotDetail.getSaletime());
        // Live window: the countdown counts down to endTime and the price label reads current
        // price.
        if (startTime < serverTime && endTime > serverTime) {
            countdownLayout.setVisibility(View.VISIBLE);
            countdownLayout.setClickable(true);
            countdownLayout.setEnabled(true);
            inAuction = true;
            countdownLayout.setClickable(false);
            countdownLayout.setEnabled(false);
            countdownLayout.setBackgroundColor(getResources().getColor(
                    R.color.auction_time_background));
            long duration = endTime - serverTime;
            countdownTimer = new AuctionCountdownTimer2(this, duration,
                    Constants.TIMER_INTERVAL);
            countdownTimer.start();
            priceLabel.setText("当前价：");
            String durationText = TimeUtils.formatDuration(serverTime, endTime);
            timeLabel.setText("距结束");
            timeValue.setText(durationText);
        } else if (startTime > serverTime) {
            countdownLayout.setVisibility(View.VISIBLE);
            inAuction = false;
            String durationText = TimeUtils.formatDuration(
                    Long.valueOf(lotDetail.getSalestarttime()), serverTime);
            long duration = Long.valueOf(lotDetail.getSalestarttime())
                    - serverTime;
            countdownTimer = new AuctionCountdownTimer2(this, duration,
                    Constants.TIMER_INTERVAL);
            countdownTimer.start();
            priceLabel.setText("起拍价：");
            timeLabel.setText("距开始");
            timeValue.setText(durationText);
        } else if (endTime < serverTime) {
            countdownLayout.setVisibility(View.GONE);
            timeLabel.setText("成交时间");
            isSold = true;
            priceLabel.setText("成交价：");
            timeValue.setText(TimeUtils.formatDateTime(endTime));
            priceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定详情数据
     */
    final void bindLotDetail() {
        // The dialog is checked for null before dismissing because it is only created in
        // loadDetail.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Cleared first so binding a fresh detail does not add the previous comment's images
        // again.
        commentImageUrls.clear();
        // Runs before the fields below because it sets startTime, endTime and serverTime, which
        // onOrderResult later reads.
        updateAuctionStatus();
        // Integer.valueOf throws NumberFormatException if the category string is missing or not
        // numeric.
        category = Integer.valueOf(lotDetail.getCategory());
        comment = lotDetail.getComment();
        if (comment != null) {
            commentAvatar.setImageURI(comment.getImgurluser());
            showLevelIcons((ViewGroup) commentStarLayout,
                    comment.getStar());
            commentNickname.setText("" + comment.getNickname());
            commentContent.setText(comment.getComment());
            commentTime.setText(TimeUtils.formatDate(Long.valueOf(comment
                    .getCreatetime())));
            // Up to three comment images are gathered; an empty list hides the image block instead
            // of setting an adapter.
            if (!isEmptyText(comment.getImgurl())) {
                commentImageUrls.add(comment.getImgurl());
            }
            if (!isEmptyText(comment.getImgurl2())) {
                commentImageUrls.add(comment.getImgurl2());
            }
            if (!isEmptyText(comment.getImgurl3())) {
                commentImageUrls.add(comment.getImgurl3());
            }
            if (commentImageUrls.size() > 0) {
                commentImageAdapter = new CriticismImageAdapter(this,
                        commentImageUrls);
                commentImageGrid.setAdapter(commentImageAdapter);
            } else {
                commentImagesLayout.setVisibility(View.GONE);
            }
        } else {
            // With no comment the comment blocks are hidden here; tab() shows the no-comment text
            // when the comment tab is opened.
            noCommentText.setVisibility(View.GONE);
            commentContentLayout.setVisibility(View.GONE);
            commentImagesLayout.setVisibility(View.GONE);
        }
        bindDetail();
        shopPhoto.setImageURI(lotDetail.getShopphoto());
        contentScroll.setVisibility(View.VISIBLE);
        contentScroll.scrollTo(10, 10);
        // issend and revokeflag are string flags; only the exact value 1 shows the send or revoke
        // button.
        if ("1".equals(lotDetail.getIssend())) {
            sendButton.setVisibility(View.VISIBLE);
        } else {
            sendButton.setVisibility(View.GONE);
        }
        if ("1".equals(lotDetail.getRevokeflag())) {
            revokeButton.setVisibility(View.VISIBLE);
        } else {
            revokeButton.setVisibility(View.GONE);
        }
        addPrice = lotDetail.getAddprice();
        shopName.setText(lotDetail.getShopname());
        shopId = lotDetail.getShopid();
        proNameView.setText("" + lotDetail.getProname());
        // The list returned by lotDetail is extended in place with up to two certificate images,
        // which then follow the product photos in the carousel.
        images = (ArrayList<String>) lotDetail.getImages();
        if (!isEmptyText(lotDetail.getCertiedimg())) {
            images.add(lotDetail.getCertiedimg());
        }
        if (!isEmptyText(lotDetail.getCertiedimg2())) {
            images.add(lotDetail.getCertiedimg2());
        }
        bound = lotDetail.getBound();
        // Next bid. Example: maxprice 0 and price 0 with addPrice 50 gives 50; maxprice 0 and
        // price 200 gives 200; maxprice 300 with addPrice 50 gives 350. With no bid yet the
        // top-price text shows the starting price.
        if ("0".equals(lotDetail.getMaxprice())) {
            if ("0".equals(lotDetail.getPrice())) {
                bidPrice = addPrice;
            } else {
                bidPrice = lotDetail.getPrice();
            }
            maxPriceText.setText(lotDetail.getPrice());
        } else {
            bidPrice = String.valueOf(Long.valueOf(lotDetail.getMaxprice())
                    + Long.valueOf(addPrice));
            maxPriceText.setText(lotDetail.getMaxprice());
        }
        priceText.setText(bidPrice);
        priceValue.setText("¥" + lotDetail.getPrice());
        addPriceValue.setText("¥" + addPrice);
        boundValue.setText("¥" + bound);
        marketValueText = (TextView) findViewById(R.id.text_lot_detail_market_price);
        forUserMoneyText.setText("¥" + lotDetail.getForusermoney());
        marketValueText.setText("¥" + lotDetail.getMarketvalues());
        browseCountText.setText(lotDetail.getBrowers());
        showLevelIcons((ViewGroup) shopStarLayout, lotDetail.getShopstar());
        // Must come after shopId is set above, because checkAttention sends it.
        if (isLoggedIn()) {
            checkAttention();
        }
        // Last step, so the carousel receives images after the certificate images have been
        // appended.
        bindImages();
    }

    /**
     * Requests the first page of three bid records with flag 00; AuctionPriceCallback2 receives
     * them.
     */
    final void loadPriceRecords() {
        recordRequest.setToken(userPrefs.getString("token", ""));
        recordRequest.setProcode(procode);
        recordRequest.setFlag("00");
        recordRequest.setPage(1);
        recordRequest.setPagesize(3);
        HttpApi.postJsonWithService("/interface/auction/record.shtml", recordRequest, "product",
                new AuctionPriceCallback2(this,
                        LotDetailFromMyActivity.this));
    }

    /**
     * Asks whether the user already has a hosted bid on this lot, which decides what tuoGuan does;
     * shows the loading dialog while waiting.
     */
    private void checkTrustee() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", userPrefs.getString("token", ""));
        params.put("procode", procode);
        HttpApi.postJsonWithService("/interface/auction/istrusteeship.shtml", params, "product",
                new EntrustStateCallback(this,
                        LotDetailFromMyActivity.this));
    }

    /**
     * Runs from every onStart, so the three checks repeat each time the screen comes back; none is
     * sent when logged out.
     */
    private void checkStatus() {
        if (isLoggedIn()) {
            checkRegistered();
            checkCollected();
            checkTrustee();
        }
    }

    /**
     * Asks whether the user has registered for this lot; CompleteStatusCallback takes the reply.
     */
    private void checkRegistered() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", userPrefs.getString("token", ""));
        params.put("procode", procode);
        HttpApi.postJsonWithService("/interface/auction/isregister.shtml", params, "product",
                new CompleteStatusCallback(this, LotDetailFromMyActivity.this));
    }

    /**
     * Deletes an emoji code as a unit. Example: hi[smile] ends with ] and the last [ is at index
     * 2, so characters 2 to 9 are removed, leaving hi. A trailing ] without any [ and any other
     * last character are removed by a single simulated delete key; empty text does nothing.
     */
    @Override
    public void onEmojiDelete() {
        String text = commentInput.getText().toString();
        if (isEmptyText(text)) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                commentInput.onKeyDown(KeyEvent.KEYCODE_DEL,
                        event);
                return;
            }
            commentInput.getText().delete(index, text.length());
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        commentInput.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    @Override
    public void onEmojiSelected(Emoji emoji) {
        // The emoji is inserted only while the comment box is empty; its content is also kept in
        // emojiContent for the next bid.
        if (isEmptyText(commentInput.getText().toString())) {
            emojiContent = emoji.getContent();
            try {
                EmojiUtils
                        .insertEmojis(commentInput, emojiContent, this);
            } catch (IOException e) {
                // A failed insert is only printed; the text stays as it was.
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by the keypads as the amount changes; auction() reads the stored value.
     */
    @Override
    public void onTextChanged(String amount) {
        this.bidAmount = amount;
    }

    /**
     * Status 0 means the deposit payment went through. If the lot has not started yet, both bid
     * buttons and the price text are disabled and greyed because bidding cannot begin before the
     * start time; any other status shows the returned message.
     */
    @Override
    public void onOrderResult(String status, String msg, String order) {
        if ("0".equals(status)) {
            priceLayout.setVisibility(View.GONE);
            inputButtonsLayout.setVisibility(View.GONE);
            bidButtonLayout.setVisibility(View.VISIBLE);
            if (startTime > serverTime) {
                bidButton.setEnabled(false);
                bidButton.setClickable(false);
                priceText.setEnabled(false);
                priceText.setClickable(false);
                priceText.setBackground(getResources().getDrawable(
                        R.drawable.paddlist_bg));
                secondBidButton.setEnabled(false);
                secondBidButton.setClickable(false);
                secondBidButton.setBackground(getResources().getDrawable(
                        R.drawable.paddlist_bg));
            }
            showInfoDialog("报名成功");
        } else {
            showErrorDialog(msg);
        }
    }

    /**
     * Both keypad action keys and the input buttons end here with the amount kept in bidAmount.
     */
    public void auction(View view) {
        hideInput();
        // The field is cleared after hideInput, while bidAmount still holds the last value
        // reported through onTextChanged.
        amountInput.setText("");
        // A direct bid goes through submitAuction; a hosted bid sends the amount as maxvalue to
        // the user service, handled by TrusteeCallback.
        if (!hostingBid) {
            submitAuction(bidAmount, emojiContent);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", userPrefs.getString("token", ""));
            params.put("productcode", procode);
            params.put("maxvalue", bidAmount);
            HttpApi.postJsonWithService("/interface/user/sethostingbid", params, "user",
                    new TrusteeCallback(this, LotDetailFromMyActivity.this));
        }
    }

    /**
     * Unlike hideInput, leaves the input buttons and time label as they are.
     */
    @Override
    public void onKeyboardHidden() {
        inputPanel.setVisibility(View.GONE);
        bidButtonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The password argument is not used; the key submits whatever bidAmount holds.
     */
    @Override
    public void onActionKey(String password) {
        auction(null);
    }

    /**
     * Same as onActionKey: submits the stored amount.
     */
    @Override
    public void onSecondaryActionKey(String password) {
        auction(null);
    }

    /**
     * 竞拍细节说明
     *
     * @param view
     */
    @Override
    public void rule(View view) {
        // Opens the bidding-rules page inside ADActivity, passing its address and title as extras.
        Intent intent = new Intent(this, ADActivity.class);
        intent.putExtra("param", "http://rules.auction.example/_common/rules/bid");
        intent.putExtra("title", "竞买规则");
        startActivity(intent);
    }

    /**
     * 关注宝贝
     *
     * @param view
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void collect(View view) {
        // Logged-out users get the login dialog and nothing is sent. Otherwise subflag 1 is sent
        // when the lot is already collected and 0 when not, with type 0.
        if (!isLoggedIn()) {
            showLoginDialog();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", userPrefs.getString("token", ""));
        params.put("procode", procode);
        params.put("type", "0");
        if (isCollected == true) {
            params.put("subflag", "1");
            postSubscribe(params);
        } else {
            params.put("subflag", "0");
            postSubscribe(params);
        }
    }

    /**
     * 关注店铺
     *
     * @param view
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void foucsShop(View view) {
        // Logged-out users get the login dialog; otherwise attentiontype 0 is sent when the shop
        // is already followed and 1 when not.
        if (!isLoggedIn()) {
            showLoginDialog();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("token", userPrefs.getString("token", ""));
            params.put("shopid", shopId);
            if (isAttention) {
                params.put("attentiontype", "0");
                postAttention(params);
            } else {
                params.put("attentiontype", "1");
                postAttention(params);
            }
        }
    }

    /**
     * 获取保证金说明
     *
     * @param view
     */
    @Override
    public void guranty(View view) {
        // Opens the deposit explanation page inside ADActivity.
        Intent intent = new Intent(this, ADActivity.class);
        intent.putExtra("param", "http://rules.auction.example/_common/rules/bond");
        intent.putExtra("title", "保证金说明");
        startActivity(intent);
    }

    @Override
    public void tvRight(View view) {
        // Only shows a toast; no navigation happens.
        showToast("你将前往分类");
    }

    /**
     * 联系卖家
     *
     * @param view
     */
    @Override
    public void gotoMesage(View view) {
        // Network availability is checked before login; the chat is opened with the seller's user
        // id, shop name and shop photo.
        if (isNetworkConnected(this)) {
            if (isLoggedIn()) {
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("username", lotDetail.getSaleuserid());
                intent.putExtra("nickname", lotDetail.getShopname());
                intent.putExtra("imgurl", lotDetail.getShopphoto());
                startActivity(intent);
            } else {
                showLoginDialog();
            }
        } else {
            showTip(tipAnchor, getString(R.string.error_network_failure));
        }
    }

    /**
     * Slides the panel fragment in or out; panelShown is flipped after commit so the next tap does
     * the opposite.
     */
    public void hideOrShow(View view) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_bottom);
        if (panelShown) {
            transaction.hide(panelFragment);
        } else {
            transaction.show(panelFragment);
        }
        transaction.commit();
        panelShown = !panelShown;
    }

    /**
     * Pays the deposit: orderids is the lot's prodid and money is bound, both from the bound
     * detail. The result comes back through onOrderResult.
     */
    public void payGuaratee(View view) {
        if (!isLoggedIn()) {
            showLoginDialog();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", userPrefs.getString("token", ""));
            params.put("orderids", lotDetail.getProdid());
            params.put("money", bound);
            PayManager.create().pay(params, orderListener,
                    LotDetailFromMyActivity.this, "4");
        }
    }

    /**
     * Opens the shop screen with shopId, which is null until the detail has been bound.
     */
    public void intoShop(View view) {
        Intent intent = new Intent(this, ShopRoomActivity.class);
        intent.putExtra("id", shopId);
        startActivity(intent);
    }

    /**
     * Opens the full bid list for this lot.
     */
    public void priceCount(View view) {
        Intent intent = new Intent(this, PriceListActivity.class);
        intent.putExtra("procode", procode);
        startActivity(intent);
    }

    public void reward(View view) {
    }

    /**
     * 去热拍
     *
     * @param view
     */
    public void hotLot(View view) {
        // Opens the shop's hot lots and closes this screen.
        Intent intent = new Intent(this, MoreAuctionDetailActivity.class);
        intent.putExtra("hot", true);
        intent.putExtra("shopid", shopId);
        startActivity(intent);
        finish();
    }

    /**
     * 去同类宝贝
     *
     * @param view
     */
    public void sameLot(View view) {
        // Opens other lots of the same category and closes this screen; Integer.valueOf throws if
        // category is not numeric.
        Intent intent = new Intent(this, MoreAuctionDetailActivity.class);
        intent.putExtra("category", Integer.valueOf(lotDetail.getCategory()));
        intent.putExtra("clsname", clsName);
        startActivity(intent);
        finish();
    }

    /**
     * 我的拍卖
     *
     * @param view
     */
    public void myAuction(View view) {
        // Opens the user's auction list without closing this screen.
        startActivity(new Intent(this, MyAuctionActivity.class));
    }

    /***
     * 分享
     *
     * @param view
     */
    public void share(View view) {
        // procode is written synchronously with commit before the share screen opens; both keypads
        // are hidden first. The first image is taken from lotDetail, so an empty image list throws
        // IndexOutOfBoundsException.
        SharedPreferences.Editor ep = userPrefs.edit();
        ep.putString("shareCode", procode);
        ep.commit();
        autoInput.hide();
        manualInput.hide();
        Intent i = new Intent(this, SelectShareActivity.class);
        i.putExtra("imag", lotDetail.getImages().get(0));
        i.putExtra("shopname", lotDetail.getShopname());
        i.putExtra("proname", lotDetail.getProname());
        i.putExtra("procode", lotDetail.getProcode());
        i.putExtra("des", lotDetail.getDescs());
        i.putExtra("shareType", "1");
        startActivityForResult(i, shareRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share result reaches the base class through super.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == shareRequestCode) {

        }
    }

    /**
     * 切换标签
     *
     * @param view
     */
    public void tab(View view) {
        // Highlights the tab whose id matches the clicked view and greys the others, then shows
        // that tab's content.
        for (int i = 0; i < tabViews.size(); i++) {
            if (view.getId() == tabViews.get(i).getId()) {
                tabViews.get(i).setBackgroundResource(R.drawable.button_lotdetail_selected);
                tabViews.get(i).setTextColor(getResources().getColor(R.color.main_text_color));
            } else {
                tabViews.get(i).setBackgroundResource(R.color.background_dark);
                tabViews.get(i).setTextColor(getResources().getColor(R.color.gray_text_color));
            }

        }
        switch (view.getId()) {
            // The first tab shows the lot detail and hides everything else.
            case R.id.text_lot_detail_tab_pricing_record:
                noCommentText.setVisibility(View.GONE);
                priceContentLayout.setVisibility(View.GONE);
                commentContentLayout.setVisibility(View.GONE);
                detailContentLayout.setVisibility(View.VISIBLE);
                helpContentLayout.setVisibility(View.GONE);
                break;
            // The second tab shows the price content and sends both lot queries every time it is
            // selected.
            case R.id.text_lot_detail_tab_realtime_price:
                noCommentText.setVisibility(View.GONE);
                detailContentLayout.setVisibility(View.GONE);
                commentContentLayout.setVisibility(View.GONE);
                priceContentLayout.setVisibility(View.VISIBLE);
                helpContentLayout.setVisibility(View.GONE);
                loadRelatedLots();
                loadRecommendLots();
                break;
            // The third tab shows help content when the screen was opened with isHelp; otherwise
            // the latest comment, its images when there are any, or the no-comment text.
            case R.id.text_lot_detail_tab_comment:
                detailContentLayout.setVisibility(View.GONE);
                priceContentLayout.setVisibility(View.GONE);
                if (isHelp) {
                    noCommentText.setVisibility(View.GONE);
                    commentContentLayout.setVisibility(View.GONE);
                    helpContentLayout.setVisibility(View.VISIBLE);
                } else {
                    if (comment != null) {
                        noCommentText.setVisibility(View.GONE);
                        commentContentLayout.setVisibility(View.VISIBLE);
                        if (commentImageUrls.size() > 0) {
                            commentImagesLayout.setVisibility(View.VISIBLE);
                        } else {
                            commentImagesLayout.setVisibility(View.GONE);
                        }
                    } else {
                        noCommentText.setVisibility(View.VISIBLE);
                        commentContentLayout.setVisibility(View.GONE);
                    }
                    helpContentLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * With a hosted bid already set, this cancels it and passes the clicked view to
     * EntrustButtonCallback; otherwise it opens the keypad in hosting mode by calling tvAutoPrice
     * with no view.
     */
    public void tuoGuan(View view) {
        if (hasEntrust) {
            Map<String, String> params = new HashMap<>();
            params.put("token", userPrefs.getString("token", ""));
            params.put("productcode", procode);
            HttpApi.postJsonWithService("/interface/user/cancelhostingbid.shtml", params, "user",
                    new EntrustButtonCallback(this,
                            LotDetailFromMyActivity.this, view));
        } else {
            tvAutoPrice(null);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void tvAutoPrice(View view) {
        // 判断最高出价人是否是自己，是的话先确认是否继续出价
        if (!(userId == null) && userId.equals(highestBidderId)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                    AlertDialog.THEME_HOLO_LIGHT);
            dialog.setTitle("提示");
            dialog.setMessage("你当前已是最高价，是否继续出价?");
            dialog.setPositiveButton("确定",
                    new ConfirmDialogClickListener(this, view));
            dialog.setNegativeButton("取消", new CancelDialogClickListener(this));
            dialog.create().show();
        } else {
            // 无view时为托管出价
            if (view == null) {
                // A null view means hosting mode. Example: tuoGuan passes null, hostingBid becomes
                // true and manualInput opens; a button click passes its view, so autoInput opens.
                hostingBid = true;
            } else {
                hostingBid = false;
            }
            // The bid bar and pricing result give way to the input panel until hideInput or
            // onKeyboardHidden restores them.
            bidButtonLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
            inputPanel.setVisibility(View.VISIBLE);

            if (hostingBid) {
                manualInput.show();
            } else {
                autoInput.show();
            }
            inputButtonsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 出价100%
     *
     * @param view
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void tvPrice100(View view) {
        // isEmptyText excludes a user with no stored id, so two empty strings never count as being
        // the top bidder here.
        if (!(isEmptyText(userId)) && userId.equals(highestBidderId)) {
            confirmPending = false;
            AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                    AlertDialog.THEME_HOLO_LIGHT);
            dialog.setTitle("提示");
            dialog.setMessage("你已是当前最高价，是否继续出价");
            dialog.setPositiveButton("确定",
                    new ConfirmBidDialogClickListener(this));
            dialog.setNegativeButton("取消",
                    new DismissDialogClickListener(this));
            dialog.create().show();
            return;
        }
        String tip = "是否出价" + bidPrice;
        // The next bid is sent at once with confirm set and expression 0, skipping the keypad.
        this.confirmPending = true;
        confirmBid = true;
        submitAuction(bidPrice, "0");
    }

    @Override
    protected void onDestroy() {
        // Views and timers are released before super.onDestroy.
        releaseViews();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The panel is hidden again on every start, and the intent extras are reread so the third
        // tab shows help or comments.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(panelFragment);
        transaction.commit();
        panelShown = false;
        isHelp = getIntent().getBooleanExtra("isHelp", false);
        showComments = getIntent().getBooleanExtra("isComment", false);
        // Each start returns to the detail tab.
        tab(firstTab);
        if (isHelp) {
            thirdTab.setText("帮助及保障");
        } else {
            thirdTab.setText("评论");
        }
        // A new timer is created only once; later starts restart the same one after cancelling it.
        if (refreshTimer == null) {
            refreshTimer = new RefreshTimer(this, 3600000L,
                    5000L);
            refreshTimer.start();
        } else {
            refreshTimer.cancel();
            refreshTimer.start();
        }
        // Login-dependent checks run after the views are reset.
        checkStatus();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops refreshing while hidden; onStart restarts it.
        refreshTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen on key down and consumes the event, so the default back handling
        // does not also run for this press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                this.finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
