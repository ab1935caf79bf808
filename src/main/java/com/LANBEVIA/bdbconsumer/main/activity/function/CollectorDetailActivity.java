/*
 * Shows one product's detail page: onCreate reads the product code and related values from the
 * launching Intent, binds the views and requests the product detail from the product service.
 * bindLotDetail fills the page from the lotDetail field, selects the detail tab and, for a
 * logged-in user, asks whether the shop is followed and the product subscribed. The three tabs
 * share one layout and only switch which containers are visible. The store and comment tabs send
 * their own list requests each time they are selected. Cart, buy, subscribe and follow actions
 * post the stored token together with ids taken from the loaded detail, each with its own callback
 * object, and onDestroy cancels this activity's requests and drops its view references.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.CommentBean;
import com.LANBEVIA.bdbconsumer.base.entity.CriticismBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotList;
import com.LANBEVIA.bdbconsumer.base.until.CycleCallback;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ImageCycleView;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.LANBEVIA.bdbconsumer.base.view.scrollListview;
import com.LANBEVIA.bdbconsumer.main.adapter.CriticismAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.PropertyAdapter;
import com.LANBEVIA.bdbconsumer.main.activity.friend.ChatActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.SelectShareActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectorDetailActivity extends CommonActivity {
    /**
     * Star filter sent as satisfactionstar with the comment query. tabC sets it to "1", "2" or "3"
     * from the good, medium or bad review button, and "1" is the starting filter.
     */
    private String satisfaction = "1";
    /**
     * Request code passed to startActivityForResult when share opens the share picker.
     */
    private int shareRequestCode = 1001;
    /**
     * Tab headers in the order detail, store, comment. tab() compares the clicked view's id with
     * each entry to decide which one is highlighted.
     */
    private List<TextView> tabTexts;
    /**
     * Product code from the Intent extra "procode". It is sent as prodid for the detail request
     * and as proid for comments, and share stores it as shareCode.
     */
    String proCode;
    private String proName;
    /**
     * Set only from lotDetail.getId() in bindLotDetail. payGoodes and joinCar send it as proid, so
     * it is null until the detail has been bound.
     */
    private String proId;
    /**
     * Starts as the Intent extra "code" and is replaced by lotDetail.getProcode() in
     * bindLotDetail. It is sent as procode by checkSubscribed and collect.
     */
    private String proCodeCache;
    /**
     * Quantity shown in quantityText. add and reduce change it by one, and it is sent as num to
     * the balance endpoint and as count to the cart endpoint.
     */
    private int quantity = 1;
    private String shopId;
    String shopName = "";
    int count = 0;
    String keyword;
    SharedPreferences userPrefs;
    /**
     * Starts as the Intent extra "type" and is replaced by the detail's type in bindLotDetail. It
     * is sent as type for same-type products and as category to the list screen.
     */
    String type = "0";
    /**
     * Starts as the Intent extra "fcCode". bindProperties overwrites it with the first property's
     * values when the property list is not empty.
     */
    String categoryCode;

    ImageView favoriteIcon;
    TextView promoText;
    TextView titleText;
    private TextView proNameText;
    private TextView quantityText;
    private TextView originalPriceText;
    private TextView priceText;
    private TextView differenceCountText;
    private TextView commentTab;
    private TextView goodCountText;
    private TextView mediumCountText;
    private TextView detailTab;
    private TextView shopTab;
    private TextView institutionText;
    private TextView certifiedText;
    private TextView descText;
    private TextView shipStatusText;
    private TextView revokeText;
    private TextView goodsTagText;
    TextView sameLotText;
    private TextView chatText;
    private TextView priceLabelText;
    private TextView saleTagText;
    private TextView buyNowButton;
    TextView shopTitleText;
    private TextView addCartButton;
    private TextView shopNameText;

    private ImageView satisfactionIconTop, satisfactionIconMid, satisfactionIconLow;
    private ImageView checkIconA, checkIconB;
    private LinearLayout commentContainer;
    private LinearLayout shopStarLayout;
    LinearLayout shopLayout;
    LinearLayout promoLayout;
    LinearLayout footerLayout;
    private LinearLayout detailContainer;
    private LinearLayout productContainer;
    private SimpleDraweeView shopImage;

    private MyGridView propertyGrid;
    MyGridView recommendGrid;
    MyGridView relatedGrid;

    private ImageCycleView bannerView;
    ArrayList<String> bannerImages = new ArrayList<>();
    /**
     * A new empty bean is assigned in loadLotDetail before each detail request, and bindLotDetail
     * reads every displayed value from it.
     */
    LotDetailBean lotDetail;

    LotList lotList = new LotList();
    LotDetailAdapter relatedAdapter;
    LotDetailAdapter recommendAdapter;

    private scrollListview relatedListView;
    scrollListview commentListView;
    CriticismAdapter commentAdapter;
    private List<CommentBean> comments;

    /**
     * foucsShop reads this flag to pick attentiontype: "0" when it is true, "1" when it is false.
     */
    boolean isShopFollowed;
    /**
     * A new bean is assigned each time loadComments runs.
     */
    CriticismBean criticism;

    /**
     * Handles banner image clicks. It is released in releaseResources.
     */
    private CycleCallback imageCycleListener = new CollectorImageClickListener2(this);

    @Override
    protected void onCreate(Bundle bundle) {
        // clearState runs before the Intent extras are copied into the fields.
        super.onCreate(bundle);
        setContentView(R.layout.goodes_detail);
        clearState();
        Intent intent = getIntent();
        proCode = intent.getStringExtra("procode");
        proName = intent.getStringExtra("proname");
        proCodeCache = intent.getStringExtra("code");
        type = intent.getStringExtra("type");
        categoryCode = intent.getStringExtra("fcCode");
        // initViews ends by issuing the detail request, so the comments list is created only after
        // that request has been sent.
        initViews();
        comments = new ArrayList<>();
    }

    private void initViews() {
        // Must run after setContentView, because every lookup below resolves against the
        // goodes_detail layout.
        bannerView = (ImageCycleView) this.findViewById(R.id.module_check_ad);
        bannerView.setScaleMatch(true);
        progressDialog = DialogFactory.createLoadingDialog(this, this.getResources().getString(R.string.loading_tip));
        // Mode 0 is Context.MODE_PRIVATE. The token read from this file by every request method is
        // taken from these preferences.
        userPrefs = getSharedPreferences("user_info", 0);
        shopImage = (SimpleDraweeView) this.findViewById(R.id.img_store_icon);
        titleText = (TextView) this.findViewById(R.id.tv_title);
        shopTitleText = (TextView) this.findViewById(R.id.tv_title_two);
        shopNameText = (TextView) this.findViewById(R.id.tv_store_name);
        commentContainer = (LinearLayout) this.findViewById(R.id.comments);
        promoLayout = (LinearLayout) this.findViewById(R.id.layou_promotion);
        shopStarLayout = (LinearLayout) this.findViewById(R.id.store_stars);
        shopLayout = (LinearLayout) this.findViewById(R.id.layout_store_detail);
        detailContainer = (LinearLayout) this.findViewById(R.id.goodesDetail);
        footerLayout = (LinearLayout) this.findViewById(R.id.goodes_bottom);
        productContainer = (LinearLayout) this.findViewById(R.id.goodesDetailInfo);
        satisfactionIconTop = (ImageView) this.findViewById(R.id.tv_satisfactionlevel_top);
        satisfactionIconMid = (ImageView) this.findViewById(R.id.tv_satisfactionlevel_mid);
        satisfactionIconLow = (ImageView) this.findViewById(R.id.tv_satisfactionlevel_low);
        commentListView = (scrollListview) this.findViewById(R.id.listView);
        relatedListView = (scrollListview) this.findViewById(R.id.grid_lot_list);
        relatedGrid = (MyGridView) this.findViewById(R.id.relatedAttribute);
        recommendGrid = (MyGridView) this.findViewById(R.id.recommendAttribute);
        shipStatusText = (TextView) this.findViewById(R.id.tv_ship_status);
        promoText = (TextView) this.findViewById(R.id.tv_promotion);
        revokeText = (TextView) this.findViewById(R.id.tv_revoke);
        goodsTagText = (TextView) this.findViewById(R.id.tv_goodes_tag);
        priceLabelText = (TextView) this.findViewById(R.id.tv_bro_name);
        sameLotText = (TextView) this.findViewById(R.id.tv_same_product);
        priceText = (TextView) this.findViewById(R.id.tv_broname);
        proNameText = (TextView) this.findViewById(R.id.tv_goodes_name);
        quantityText = (TextView) this.findViewById(R.id.tv_num);
        originalPriceText = (TextView) this.findViewById(R.id.tv_before_price);
        chatText = (TextView) this.findViewById(R.id.tv_lottery_price);
        saleTagText = (TextView) this.findViewById(R.id.tv_sale);
        buyNowButton = (TextView) this.findViewById(R.id.tv_payment);
        addCartButton = (TextView) this.findViewById(R.id.tv_shopcar);
        institutionText = (TextView) this.findViewById(R.id.tv_institution_name);
        certifiedText = (TextView) this.findViewById(R.id.tv_certied_non);
        descText = (TextView) this.findViewById(R.id.tv_desc);
        propertyGrid = (MyGridView) this.findViewById(R.id.goodesProperty);
        goodCountText = (TextView) this.findViewById(R.id.tv_goodcount);
        mediumCountText = (TextView) this.findViewById(R.id.tv_commont);
        differenceCountText = (TextView) this.findViewById(R.id.tv_difference);
        detailTab = (TextView) this.findViewById(R.id.tab_detail);
        shopTab = (TextView) this.findViewById(R.id.tab_store);
        commentTab = (TextView) this.findViewById(R.id.tab_comment);
        checkIconA = (ImageView) this.findViewById(R.id.iv_check_icon_a);
        checkIconB = (ImageView) this.findViewById(R.id.iv_check_icon_b);
        favoriteIcon = (ImageView) this.findViewById(R.id.iv_goodes_collect);

        // Draws a line through the original price so it reads as a struck-out former price.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tabTexts = new ArrayList<>();
        tabTexts.add(detailTab);
        tabTexts.add(shopTab);
        tabTexts.add(commentTab);

        // The lists and grids sit inside a scrolling page, and turning off their focus keeps them
        // from taking focus from the surrounding layout.
        relatedListView.setFocusable(false);
        commentListView.setFocusable(false);
        relatedListView.setOnItemClickListener(new CollectorImageClickListener(this));
        relatedGrid.setOnItemClickListener(new CollectorListItemClickListener(this));
        recommendGrid.setOnItemClickListener(new CollectorSecondListItemClickListener(this));
        propertyGrid.setFocusable(false);
        // Sent last, so that userPrefs, which supplies the token for the request, has already been
        // assigned above.
        loadLotDetail();
    }

    @TargetApi(11)
    private void loadBanner() {
        // Hands the banner its image URLs and the click listener. The same listener is set to null
        // in releaseResources.
        bannerView.setImageResources(bannerImages, imageCycleListener);
    }

    /**
     * 立即购买
     */
    public void payGoodes(View v) {
        // Without a login only the login prompt is shown. Otherwise the loading dialog opens and
        // token and proid are posted to the balance endpoint, with CollectorBuyCallback receiving
        // the response.
        if (!isLoggedIn()) {
            showLoginPrompt();
        } else {
            progressDialog.show();
            Map params = new HashMap();
            params.put("token", userPrefs.getString("token", ""));
            params.put("proid", proId);
            // The balance request sends the quantity shown on screen.
            params.put("num", String.valueOf(quantity));
            HttpApi.postJsonWithService("/interface/user/shopcar/goTobalance", params, "user",
                            new CollectorBuyCallback(this, this));
        }
    }

    /**
     * 加入购物车
     */
    private void joinCar(String proName){
        // The parameter is sent as proid. The only caller in this class, joinCar(View), passes
        // proId and not a product name.
        progressDialog.show();
        Map params =new HashMap();
        params.put("token", userPrefs.getString("token",""));
        params.put("proid",proName);
        // Adds the quantity shown on screen.
        params.put("count", String.valueOf(quantity));

        HttpApi.postJsonWithService("/interface/user/shopcar/create.shtml",params,"user",
                new CollectorAddToCartCallback(this,this));
    }

    public void joinCar(View v) {
        // Checks the login the same way as payGoodes before adding the item to the cart.
        if (!isLoggedIn()) {
            showLoginPrompt();
        } else {
            joinCar(proId);
        }
    }

    public void reduce(View v) {
        // Lowers the quantity used by payGoodes and joinCar by one and shows the new value.
        quantity--;
        quantityText.setText(String.valueOf(quantity));
    }

    public void add(View v) {
        // Raises the quantity by one and shows the new value, for example from 1 to 2.
        quantity++;
        quantityText.setText(String.valueOf(quantity));
    }

    public void choiceStyle(View v) {
    }

    /**
     *获取购物车数量
     */
    private void fetchCartCount(){
        // Only refreshCartCount calls this, and only when the user is logged in, so a token is
        // present.
        Map params =new HashMap();
        params.put("token",userPrefs.getString("token",""));
        HttpApi.postJsonWithService("/interface/user/shopcar/querynum.shtml",params,
                "user",new CollectorCartCountCallback(this,this));
    }

    /**
     *同款商品
     */
    public void sameLot(View v) {
        // After the detail is bound, type and categoryCode hold the product's type and its first
        // property value, so the list opens on that category.
        Intent intent = new Intent(this, GoodesListFromDetActivity.class);
        intent.putExtra("category", type);
        intent.putExtra("fcCode", categoryCode);
        startActivity(intent);
    }

    /**
     * 商品详情请求
     */
    private void loadLotDetail(){
        // visit is always "1" here. lotDetail is replaced before the request is sent, so
        // bindLotDetail never reads a bean left over from an earlier request.
        LotBean lotBean =new LotBean();
        lotDetail =new LotDetailBean();
        lotBean.setToken(userPrefs.getString("token", ""));
        lotBean.setProdid(proCode);
        lotBean.setVisit("1");
        HttpApi.postJsonWithService("/interface/product/detail",
                lotBean,"product",
                new CollectorDetailLoadCallback(this,this));
    }

    /**
     * 加载评论列表
     */
    private void loadComments() {
        // Filters comments by the current satisfaction value and shows the loading dialog.
        // CollectorListLoadCallback receives the result.
        LotBean lotBean = new LotBean();
        criticism = new CriticismBean();
        lotBean.setToken(userPrefs.getString("token", ""));
        lotBean.setProid(proCode);
        lotBean.setSatisfactionstar(satisfaction);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/order/findcomment",
                lotBean, "order", new CollectorListLoadCallback(this, this));
    }

    /**
     * 数据加载完成后更新显示
     */
    final void bindLotDetail() {
        // Reads everything from lotDetail, so it must only run after that bean has been filled
        // from the detail response.
        loadBanner();
        descText.setText("" + lotDetail.getDescs());
        proName = lotDetail.getProname();
        shopId = lotDetail.getShopid();
        type = lotDetail.getType();
        proCodeCache = lotDetail.getProcode();
        shopNameText.setText(lotDetail.getShopname());
        shopImage.setImageURI(lotDetail.getShopimg());
        // The shop's star level is shown inside shopStarLayout by the inherited showLevelIcons.
        showLevelIcons((ViewGroup)shopStarLayout, lotDetail.getShopstar());
        bindProperties();

        // A stock count of 0 greys out both buttons, labels the cart button as sold out and makes
        // both unclickable. Any other count restores the normal colours, label and clicks.
        if (Integer.valueOf(lotDetail.getCount()) == 0) {
            addCartButton.setText(getResources().getString(R.string.Soldout));
            addCartButton.setBackgroundColor(getResources().getColor(R.color.gray));
            buyNowButton.setBackgroundColor(getResources().getColor(R.color.gray));
            addCartButton.setClickable(false);
            buyNowButton.setClickable(false);
        } else {
            addCartButton.setText(getResources().getString(R.string.shopcar));
            addCartButton.setBackgroundColor(getResources().getColor(R.color.lottery_detail_cart));
            buyNowButton.setBackgroundColor(getResources().getColor(R.color.lottery_detail_buy_now));
            addCartButton.setClickable(true);
            buyNowButton.setClickable(true);
        }
        proId = lotDetail.getId();
        // Parsing through Float changes the format: a price of "12" shows as ¥12.0元 here, while
        // the line below shows ¥12元 from the raw string.
        priceText.setText("¥" + Float.valueOf(lotDetail.getPrice()) + "元");
        originalPriceText.setText("¥" + lotDetail.getPrice() + "元");
        proNameText.setText(proName);
        // The parenthesised sum is evaluated before it joins the label. With numeric counts of 5,
        // 2 and 1 the tab reads 评论（8条).
        commentTab.setText("评论（" + (lotDetail.getGoodcount()
                        + lotDetail.getCommonly() + lotDetail.getDifference()) + "条)");
        goodCountText.setText("好评（" + lotDetail.getGoodcount() + "）");
        mediumCountText.setText("中评（" + lotDetail.getCommonly() + "）");
        differenceCountText.setText("差评（" + lotDetail.getDifference() + "）");

        // Only the exact string "1" shows the shipping note. Any other value, null included, hides
        // it.
        if ("1".equals(lotDetail.getIssend())) {
            shipStatusText.setVisibility(View.VISIBLE);
        } else {
            shipStatusText.setVisibility(View.GONE);
        }

        // The revoke note follows the same rule: shown for "1", hidden for anything else.
        if ("1".equals(lotDetail.getRevokeflag())) {
            revokeText.setVisibility(View.VISIBLE);
        } else {
            revokeText.setVisibility(View.GONE);
        }

        // Passing the detail tab's own view to tab() highlights it and shows the detail container,
        // as if the user had tapped it.
        View rootView = this.findViewById(R.id.tab_detail);
        tab(rootView);
        // Both checks use shopId and proCodeCache, which are assigned earlier in this method, so
        // they must stay after those assignments.
        if (isLoggedIn()) {
            checkShopFollowed();
            checkSubscribed();
        }
    }

    private void bindProperties() {
        // Prefixing with "" turns a null value into the text "null" rather than passing null to
        // setText.
        institutionText.setText("" + lotDetail.getInstitutionname());
        certifiedText.setText("" + lotDetail.getCertiednon());
        // With an empty property list categoryCode keeps its Intent value. Otherwise the first
        // entry's values replace it.
        if (lotDetail.getProp().size() > 0) {
            categoryCode = lotDetail.getProp().get(0).getValues();
        }
        PropertyAdapter propertyAdapter = new PropertyAdapter(this, lotDetail.getProp());
        propertyGrid.setAdapter(propertyAdapter);
    }
    private void refreshCartCount(){
        // Called from onStart, so the cart count is requested every time the activity becomes
        // visible while the user is logged in.
        if (isLoggedIn()) {
            fetchCartCount();
        }
    }

    /**
     *是否订阅
     */
    private void checkSubscribed() {
        // Asks the product service whether proCodeCache is subscribed.
        // CollectorFavoriteStatusCallback receives the answer.
        Map params = new HashMap();
        params.put("token", userPrefs.getString("token", ""));
        params.put("procode", proCodeCache);
        HttpApi.postJsonWithService("/interface/auction/isattention.shtml", params, "product",
                        new CollectorFavoriteStatusCallback(this, this));
    }

    @Override
    @TargetApi(11)
    public void collect(View v) {
        // type is always "1". subflag is "1" when isCollected is true and "0" when it is false,
        // and both cases go through subscribeProduct.
        if (!isLoggedIn()) {
            showLoginPrompt();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("token", userPrefs.getString("token", ""));
            params.put("procode", proCodeCache);
            params.put("type", "1");
            if (isCollected) {
                params.put("subflag", "1");
                subscribeProduct(params);
            } else {
                params.put("subflag", "0");
                subscribeProduct(params);
            }
        }
    }

    /**
     * 订阅商品
     */
    private void subscribeProduct(Map<String, String> params) {
        // Shows the loading dialog and posts the subscribe request with the parameters built in
        // collect.
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/auction/subscribe2", params, "product",
                new CollectorFavoriteToggleCallback(this, this));
    }

    /**
     * 店铺商品列表
     */
    private void loadShopProducts() {
        // Asks for the first page of three products from the shop in shopId, which is set in
        // bindLotDetail.
        Map params = new HashMap();
        params.put("page", "1");
        params.put("pagesize", "3");
        params.put("stype", "0");
        params.put("stype", "0");
        params.put("shopid", shopId);
        HttpApi.postJsonWithService("/interface/product/appquery", params, "product",
                new CollectorRelatedCallback(this, this));
    }

    /**
     * 同类热拍商品列表
     */
    private void loadTypeProducts() {
        // Asks for three products of the current type. No page number is sent.
        Map params = new HashMap();
        params.put("type", type);
        params.put("pagesize", "3");
        HttpApi.postJsonWithService("/interface/product/appquery", params, "product",
                new CollectorRecommendCallback(this, this));
    }

    private void checkShopFollowed(){
        // Asks the user service whether shopId is followed, and CollectorFollowStatusCallback
        // receives the answer. Only bindLotDetail calls this, and only for a logged-in user.
        Map params =new HashMap();
        params.put("token", userPrefs.getString("token", ""));
        params.put("shopid", shopId);
        HttpApi.postJsonWithService("/interface/user/isattention.shtml",params,"user",
                new CollectorFollowStatusCallback(this,this));
    }

    @TargetApi(11)
    public void foucsShop(View v) {
        // Without a login only the prompt is shown. Otherwise attentiontype is "0" when
        // isShopFollowed is true and "1" when it is false, and both cases are sent through
        // attentionShop.
        if (!isLoggedIn()) {
            showLoginPrompt();
        } else {
            Map<String, String> params = new HashMap<>();

            params.put("token", userPrefs.getString("token", ""));
            params.put("shopid", shopId);
            if (isShopFollowed) {
                params.put("attentiontype", "0");
                attentionShop(params);
            } else {
                params.put("attentiontype", "1");
                attentionShop(params);
            }
        }
    }

    /**
     * 分享
     */
    public void share(View v) {
        // commit writes shareCode synchronously, so it is stored before the share screen starts.
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString("shareCode", proCode);
        editor.commit();
        Intent intent = new Intent(this, SelectShareActivity.class);
        // Uses the first image of the loaded detail, so the detail must have at least one image
        // when this runs.
        intent.putExtra("imag", lotDetail.getImgs().get(0));
        intent.putExtra("shopname", lotDetail.getShopname());
        intent.putExtra("proname", lotDetail.getProname());
        // The procode extra carries the detail's id, not proCode.
        intent.putExtra("procode", lotDetail.getId());
        intent.putExtra("des", lotDetail.getDescs());
        intent.putExtra("shareType", "2");
        startActivityForResult(intent, shareRequestCode);
    }

    /**
     * 关注或取消关注店铺
     */
    private void attentionShop(Map<String, String> params){
        // Shows the loading dialog and posts the follow or unfollow request.
        // CollectorFollowToggleCallback receives the response.
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/user/attention.shtml",params,"user",
            new CollectorFollowToggleCallback(this,this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void tab(View v) {
        // The tab whose id matches the clicked view gets the highlight background and colour. The
        // other tabs get plain colour and no background.
        for (int i = 0; i < tabTexts.size(); i++) {
            if (v.getId() == tabTexts.get(i).getId()) {
                tabTexts.get(i).setBackground(getResources().getDrawable(R.drawable.bg_lottery_tab));
                tabTexts.get(i).setTextColor(getResources().getColor(R.color.lottery_detail_buy_now));
            } else {
                tabTexts.get(i).setTextColor(getResources().getColor(R.color.finish_black));
                tabTexts.get(i).setBackground(null);
            }
        }
        switch (v.getId()) {
            case R.id.tab_detail:
                promoText.setVisibility(View.GONE);
                productContainer.setVisibility(View.GONE);
                commentContainer.setVisibility(View.GONE);
                commentListView.setVisibility(View.GONE);
                detailContainer.setVisibility(View.VISIBLE);
                break;
            // Hides the other containers and shows the product container. Both product lists are
            // requested again each time this tab is selected.
            case R.id.tab_store:
                promoText.setVisibility(View.GONE);
                detailContainer.setVisibility(View.GONE);
                commentContainer.setVisibility(View.GONE);
                commentListView.setVisibility(View.GONE);
                productContainer.setVisibility(View.VISIBLE);
                loadShopProducts();
                loadTypeProducts();
                break;
            // Shows the comment area and reloads comments with the current satisfaction filter.
            // promoText is left as it was, unlike the other two tabs.
            case R.id.tab_comment:
                detailContainer.setVisibility(View.GONE);
                productContainer.setVisibility(View.GONE);
                commentContainer.setVisibility(View.VISIBLE);
                commentListView.setVisibility(View.VISIBLE);
                loadComments();
                break;
            default:
                break;
        }
    }

    public void hotLot(View v) {
        // Same category values as sameLot, plus the hot flag and the shop id.
        Intent intent = new Intent(this, GoodesListFromDetActivity.class);
        intent.putExtra("hot", true);
        intent.putExtra("category", type);
        intent.putExtra("fcCode", categoryCode);
        intent.putExtra("shopid", shopId);
        startActivity(intent);
    }

    @Override
    public void gotoMesage(View v) {
        // The network check comes before the login check. Without a network a message bar is
        // anchored to footerLayout and nothing else happens.
        if (isNetworkAvailable(this)) {
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("username", lotDetail.getUserid());
                intent.putExtra("nickname", lotDetail.getShopname());
                intent.putExtra("imgurl", lotDetail.getShopimg());
                startActivity(intent);
            }
        }else{
            showMessageBar(footerLayout,getString(R.string.network_error));
        }

    }

    public void tabC(View v) {
        // An unrecognised view id keeps the previous filter, and comments are still reloaded
        // below.
        switch (v.getId()) {
            case R.id.goodCount:
                satisfaction = "1";
                break;
            case R.id.media:
                satisfaction = "2";
                break;
            case R.id.badReview:
                satisfaction = "3";
                break;
            default:
                break;
        }
        // Sets the icons of all three satisfaction levels so that they show which filter is
        // active.
        if ("1".equals(satisfaction)) {
            satisfactionIconTop.setImageResource(R.drawable.icon_satisfaction_select_good);
            satisfactionIconMid.setImageResource(R.drawable.icon_satisfaction_select);
            satisfactionIconLow.setImageResource(R.drawable.icon_satisfaction_normal);
        } else if ("2".equals(satisfaction)) {
            satisfactionIconTop.setImageResource(R.drawable.icon_satisfaction_select_preferred);
            satisfactionIconMid.setImageResource(R.drawable.icon_satisfaction_select_two);
            satisfactionIconLow.setImageResource(R.drawable.icon_satisfaction_normal);
        } else if ("3".equals(satisfaction)) {
            satisfactionIconTop.setImageResource(R.drawable.icon_satisfaction_select_preferred);
            satisfactionIconMid.setImageResource(R.drawable.icon_satisfaction_select);
            satisfactionIconLow.setImageResource(R.drawable.icon_satisfaction_select_three);
        }
        loadComments();
    }

    public void intoShop(View v) {
        // Opens the shop page using the shop id from the loaded detail.
        Intent intent = new Intent(this, ShopRoomActivity.class);
        intent.putExtra("id", lotDetail.getShopid());
        startActivity(intent);
    }

    public void chatOnline(View v) {
        // Opens chat with the same extras as gotoMesage, but without its network check.
        if (!isLoggedIn()) {
            showLoginPrompt();
        } else {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("nickname", lotDetail.getShopname());
            intent.putExtra("username", lotDetail.getUserid());
            intent.putExtra("imgurl", lotDetail.getShopimg());
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the cart count each time the activity starts, so the count is current when the
        // user returns to this screen.
        refreshCartCount();
    }

    @Override
    protected void onDestroy() {
        // Releases resources before super.onDestroy, while the views are still reachable.
        releaseResources();
        super.onDestroy();
    }

    /**
     * 取消请求并释放列表项视图和界面引用
     */
    private void releaseResources() {
        // Pending requests tied to this activity are cancelled first, before the views and fields
        // are cleared below.
        HttpApi.cancelRequests(this);
        // Each visible child of the recommend grid has the same seven sub-views passed to
        // ViewRecycler.release. A child that is null is skipped.
        for(int i = 0; i < recommendGrid.getChildCount(); i++){
            View v = recommendGrid.getChildAt(i);
            if (v != null) {
                ViewRecycler.release(v.findViewById(R.id.img_lot_img));
                ViewRecycler.release(v.findViewById(R.id.tv_bid_price));
                ViewRecycler.release(v.findViewById(R.id.tv_market_price));
                ViewRecycler.release(v.findViewById(R.id.iv_check_icon_a));
                ViewRecycler.release(v.findViewById(R.id.tv_lot_info));
                ViewRecycler.release(v.findViewById(R.id.iv_check_icon_b));
                ViewRecycler.release(v.findViewById(R.id.hot_tag));
            }
        }
        // The related grid's children get the same release as the recommend grid above.
        for(int i = 0; i < relatedGrid.getChildCount(); i++){
            View v = relatedGrid.getChildAt(i);
            if (v != null) {
                ViewRecycler.release(v.findViewById(R.id.img_lot_img));
                ViewRecycler.release(v.findViewById(R.id.tv_bid_price));
                ViewRecycler.release(v.findViewById(R.id.tv_market_price));
                ViewRecycler.release(v.findViewById(R.id.iv_check_icon_a));
                ViewRecycler.release(v.findViewById(R.id.tv_lot_info));
                ViewRecycler.release(v.findViewById(R.id.iv_check_icon_b));
                ViewRecycler.release(v.findViewById(R.id.hot_tag));
            }
        }

        promoText = null;
        favoriteIcon = null;
        satisfactionIconMid = null;
        satisfactionIconTop = null;
        satisfactionIconLow = null;
        goodCountText = null;
        mediumCountText = null;
        differenceCountText = null;
        detailTab = null;
        shopTab = null;
        commentTab = null;
        institutionText = null;
        certifiedText = null;
        lotList = null;
        propertyGrid = null;
        recommendGrid = null;
        relatedGrid = null;
        promoLayout = null;
        shopLayout = null;
        shopStarLayout = null;
        detailContainer = null;
        productContainer = null;
        footerLayout = null;
        commentContainer = null;
        commentListView = null;
        relatedListView = null;
        shopImage = null;
        commentAdapter = null;
        // Removes the banner handler's pending callbacks and messages before the banner is
        // cleared, so none of them runs after destruction.
        bannerView.handler.removeCallbacksAndMessages(null);
        bannerView.setNull();
        bannerView = null;
        imageCycleListener = null;
        // Swapping in a different layout detaches the detail view hierarchy from the window.
        setContentView(R.layout.apploaderror);
    }

    LotList relatedLotList = new LotList();
    /**
     * collect reads this flag to choose subflag, and it starts as false.
     */
    boolean isCollected = false;
}
