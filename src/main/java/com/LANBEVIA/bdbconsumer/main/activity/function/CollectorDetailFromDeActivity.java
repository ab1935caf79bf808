/*
 * Shows one product's detail screen. onCreate reads the product code, name and type from the
 * launching intent, then initViews binds the views and posts the detail request. bindDetail is
 * package-visible and not called inside this class; it renders whatever is held in detail and
 * images, selects the first tab and, for a logged-in user, asks for the follow and subscribe
 * status. Tab clicks switch panels and post related-product or comment requests. The button
 * handlers send cart, checkout, subscribe, follow, chat and share actions, most of them only after
 * a login check.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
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
import com.LANBEVIA.bdbconsumer.main.adapter.ImageAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.PropertyAdapter;
import com.LANBEVIA.bdbconsumer.main.activity.friend.ChatActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.SelectShareActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds view references, request parameters and per-product state. Several fields have no access
 * modifier, so classes in this package, such as the callbacks built with this activity, can read
 * or set them.
 */
public class CollectorDetailFromDeActivity extends CommonActivity {
    /**
     * Shop of the current product, taken from detail in bindDetail. The shop-product query, the
     * follow requests and hotLot all send it, so it is null until bindDetail has run.
     */
    private String shopId;
    /**
     * The three tab labels, in the same order as the tab ids that tab() switches on; tab()
     * highlights the entry whose id matches the clicked view.
     */
    private List<TextView> tabViews;
    private TextView detailTab;
    private TextView recommendTab;
    private TextView commentTab;
    private TextView shippedBadge;
    private TextView revokeBadge;
    private TextView extraLabel;
    private TextView discountText;
    private TextView priceText;
    private TextView productNameText;
    private TextView quantityText;
    TextView stockText;
    private TextView strikePriceText;
    private TextView shareText;
    private SimpleDraweeView shopLogo;
    private TextView shopNameText;
    private LinearLayout starContainer;
    private TextView shopRatingText;
    private TextView institutionText,certifiedText;
    private TextView buyNowButton,addCartButton;
    LotDetailAdapter recommendAdapter, hotAdapter;
    MyGridView sameLotGrid, hotLotGrid;
    /**
     * Starts as the intent's "code" extra and is overwritten by detail's procode in bindDetail. It
     * is sent as procode by the subscribe-status and subscribe requests.
     */
    private String productCode;
    /**
     * Defaults to "0", is replaced by the intent's "type" extra and later by detail's type.
     * loadTypeProducts sends it to query similar products.
     */
    String categoryType="0";
    /**
     * Request code handed to startActivityForResult when the share screen is opened.
     */
    private int shareRequestCode = 1001;
    private MyGridView propGrid;
    private String productName;
    /**
     * Read by collect to choose the subflag value: "1" while true, "0" while false.
     */
    boolean subscribed = false;
    /**
     * Read by foucsShop to choose the attentiontype value: "0" while true, "1" while false.
     */
    boolean isFocus;
    LotList mlotList=new LotList();
    LotList otherLotList=new LotList();
    /**
     * Replaced with an empty bean each time loadProductDetail runs, before the request is sent.
     */
    LotDetailBean detail;
    /**
     * Product key from the intent's "procode" extra. It is the product id in the detail and
     * comment requests and is the value saved as shareCode.
     */
    String procode;
    /**
     * Product id taken from detail in bindDetail and sent as proid by the cart and checkout
     * requests.
     */
    private String proId;
    private ImageAdapter shareAdapter;
    private TextView descTv;
    /**
     * Count shown in quantityText. It starts at 1, add and reduce move it by one per tap, and
     * joinCar and payGoodes send it.
     */
    private int quantity=1;
    /**
     * Banner image sources that refreshBanner hands to the cycle view.
     */
    ArrayList<String> images = new ArrayList<String>();
    CriticismAdapter listAdapter;
    private List<CommentBean> comments;
    /**
     * Comment filter sent by loadComments, one of "1", "2" or "3". tabC sets it, and it starts at
     * "1".
     */
    private String satisfactionstar="1";
    TextView empty,shopNameTitle;
    private TextView goodTv,m1Tv,difTv;
    private LinearLayout linearLayout_r3,linerlayoutstar,linearsancha;
    LinearLayout linearpanel,linearLayoutc1,mess_pannel_layout;
    private ImageView radioOne,radioTwo,radioThree,img9front,img10front;
    ImageView icon;
    CriticismBean criticism;
    scrollListview commentListView;
    private scrollListview otherListView;
    private ImageCycleView bannercycle;
/**
 * Callback given to the banner together with images in refreshBanner.
 */
private CycleCallback imageCycle= new CollectorImageCallback(this);

    /**
     * Shows the loading dialog, then posts the subscribe toggle with the map built by collect.
     */
    private void subscribeProduct(Map<String, String> ps) {
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/auction/subscribe2", ps, "product",new CollectToggleCallback(this,this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initViews looks up every view by id.
        setContentView(R.layout.activity_goodesdetail_from_dec);
        clearState();
        Intent intent=getIntent();
        procode = intent.getStringExtra("procode");
        productName=intent.getStringExtra("proname");
        productCode=intent.getStringExtra("code");
        categoryType=intent.getStringExtra("type");
        setTitleText(productName);
        // initViews has to run after procode is read: it ends with loadProductDetail, which sends
        // procode.
        initViews();
        comments=new ArrayList<CommentBean>();
    }
    private void initViews() {
        bannercycle = (ImageCycleView) findViewById(R.id.banner_cycle);
        bannercycle.setScaleMatch(true);
        // progressDialog and prefs are assigned here, before loadProductDetail reads the stored
        // token from prefs.
        progressDialog= DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading));
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        shopLogo = (SimpleDraweeView) findViewById(R.id.shop_logo);
        shopNameTitle=(TextView)findViewById(R.id.shopname1);
        shopNameText = (TextView) findViewById(R.id.shop_name);
        linerlayoutstar= (LinearLayout) findViewById(R.id.goodslist_radiobtnLayout_c);
        linearpanel=(LinearLayout)findViewById(2131493060);
        starContainer=(LinearLayout) findViewById(R.id.shop_star_layout);
        linearLayoutc1=(LinearLayout)findViewById(2131493058);
        linearsancha=(LinearLayout) findViewById(R.id.linearLayout_sancha);
        mess_pannel_layout=(LinearLayout)findViewById(2131492931);
        linearLayout_r3=(LinearLayout) findViewById(R.id.linearLayout_r3);
        radioOne=(ImageView)findViewById(R.id.goodslist_e_im1);
        radioTwo=(ImageView)findViewById(R.id.goodslist_e_im2);
        radioThree=(ImageView)findViewById(R.id.goodslist_e_im3);
        commentListView=(scrollListview)findViewById(R.id.detail_cc_listview);
        otherListView=(scrollListview)findViewById(R.id.other_cc_listview);
        sameLotGrid=(MyGridView)findViewById(R.id.sn_gridview);
        hotLotGrid =(MyGridView)findViewById(R.id.hotgd_gridview);
        shippedBadge = (TextView) findViewById(R.id.shipped_goodes);
        empty=(TextView)findViewById(R.id.tv_empty);
        revokeBadge = (TextView) findViewById(R.id.revoked_goodes);
        extraLabel = (TextView) findViewById(R.id.next_priceForoff);
        discountText = (TextView) findViewById(R.id.price_nextprice);
        stockText = (TextView) findViewById(R.id.stock);
        priceText = (TextView) findViewById(R.id.price_display);
        productNameText = (TextView) findViewById(R.id.detail_commodity_name);
        quantityText = (TextView) findViewById(R.id.e_star_txt);
        strikePriceText = (TextView) findViewById(R.id.price_unit);
        shareText= (TextView) findViewById(R.id.share_back);
        shopRatingText = (TextView) findViewById(R.id.shopdetail_level);
        buyNowButton = (TextView) findViewById(R.id.detail_bay_btn);
        addCartButton = (TextView) findViewById(R.id.detail_pre_btn);
        institutionText= (TextView) findViewById(R.id.instilet_mechanism);
        certifiedText= (TextView) findViewById(R.id.instilet_certification);
        descTv= (TextView) findViewById(R.id.detail_des_content);
        propGrid = (MyGridView) findViewById(R.id.porp);
        goodTv= (TextView) findViewById(R.id.goodslist_e_tv1);
        m1Tv= (TextView) findViewById(R.id.goodslist_e_tv2);
        difTv= (TextView) findViewById(R.id.goodslist_e_tv3);
        detailTab = (TextView) findViewById(R.id.special_price);
        recommendTab = (TextView) findViewById(R.id.shortprice);
        commentTab = (TextView) findViewById(R.id.longprice);
        img9front=(ImageView)findViewById(R.id.details_moum1);
        img10front=(ImageView)findViewById(R.id.mulyipr2);
        icon=(ImageView)findViewById(R.id.movetoshop) ;
        // Adds the strike-through flag to this label's paint, so the price it shows is drawn
        // crossed out.
        strikePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Order matters: detail, recommendation, comment, which matches the three cases in tab().
        tabViews = new ArrayList<>();
        tabViews.add(detailTab);
        tabViews.add(recommendTab);
        tabViews.add(commentTab);
        // The lists and grids sit inside the scrolling page. They are made non-focusable so that
        // filling them does not pull focus to them.
        otherListView.setFocusable(false);
        commentListView.setFocusable(false);
        otherListView.setOnItemClickListener(new CollectorRelatedItemClickListener(this));
        sameLotGrid.setOnItemClickListener(new CollectorRelatedItemClickListener(this));
        hotLotGrid.setOnItemClickListener(new CollectorItemClickListener(this));
        propGrid.setFocusable(false);
        // Runs last, after every view and prefs exist.
        loadProductDetail();
}
    @TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
    private void refreshBanner() {
        bannercycle.setImageResources(images, imageCycle);
    }
    /**
     * Sends the cart request for one product id. The token is read from prefs and is an empty
     * string when none is stored.
     */
    private void joinCar(String ps) {
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("token", prefs.getString("token", ""));
        map.put("proid", ps);
        // The cart request sends the quantity shown on screen as the count.
        map.put("count",String.valueOf(quantity));
        HttpApi.postJsonWithService("/interface/user/shopcar/create.shtml", map, "user",new CollectorAddToCartCallback2(this, this));
    }
    /**
     * Asks for the full product record by procode, with visit set to "1".
     */
    private void loadProductDetail() {
        LotBean l1=new LotBean();
        detail=new LotDetailBean();
        l1.setToken(prefs.getString("token", ""));
        l1.setProdid(procode);
        l1.setVisit("1");
        HttpApi.postJsonWithService("/interface/product/detail", l1, "product", new CollectorDetailImagesCallback(this, this));
    }
    /**
     * Creates a fresh CriticismBean, then asks for the product's comments filtered by the current
     * satisfactionstar value, with the loading dialog shown.
     */
    private void loadComments() {
        LotBean l1=new LotBean();
        criticism=new CriticismBean();
        l1.setToken(prefs.getString("token", ""));
        l1.setProid(procode);
        l1.setSatisfactionstar(satisfactionstar);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/order/findcomment", l1, "order", new CollectorDetailListCallback(this, this));
    }
    /**
     * Fills the page from detail. It also copies productName, shopId, categoryType, productCode
     * and proId from detail, which the later requests and handlers depend on.
     */
    final void bindDetail() {
        refreshBanner();
        descTv.setText(""+detail.getDescs());
        productName=detail.getProname();
        shopId=detail.getShopid();
        categoryType=detail.getType();
        shopNameText.setText(detail.getShopname());
        shopLogo.setImageURI(detail.getShopimg());
        showLevelIcons((ViewGroup) starContainer, detail.getShopstar());
        productCode=detail.getProcode();
        bindPropAndInstitution();
        if(shareAdapter==null){
        }
        // Integer.valueOf throws NumberFormatException if the count is not a plain integer string.
        int shopCount=Integer.valueOf(detail.getCount()).intValue();
        // A count of "0" shows the sold-out text, greys both buttons and makes them unclickable.
        // Any other count, e.g. "5", restores the add-to-cart text and the orange and red colours
        // and makes them clickable again.
        if(shopCount==0){
            addCartButton.setText(getResources().getString(R.string.soldout));
            addCartButton.setBackgroundColor(getResources().getColor(R.color.stringgray));
            buyNowButton.setBackgroundColor(getResources().getColor(R.color.stringgray));
            addCartButton.setClickable(false);
            buyNowButton.setClickable(false);
        }else{
            addCartButton.setText(getResources().getString(R.string.addtocart));
            addCartButton.setBackgroundColor(getResources().getColor(R.color.font_orange));
            buyNowButton.setBackgroundColor(getResources().getColor(R.color.red_btn_color));
            addCartButton.setClickable(true);
            buyNowButton.setClickable(true);
        }
        proId=detail.getId();
        // Both prices come from the same field. The first passes through Float, so a price of "12"
        // shows as ¥12.0元, while the crossed-out label shows the raw ¥12元.
        priceText.setText("¥" + Float.valueOf(detail.getPrice()) +"元");
        strikePriceText.setText("¥" + detail.getPrice() + "元");
        productNameText.setText(productName);
        // The comment tab label is built from the same three rating counts shown on the three
        // labels below it.
        commentTab.setText("评论（" + (detail.getGoodcount() + detail.getCommonly() + detail.getDifference()) + "条)");
        goodTv.setText("好评（" + detail.getGoodcount() + "）");
        m1Tv.setText("中评（" + detail.getCommonly() + "）");
        difTv.setText("差评（" + detail.getDifference() + "）");
        String sendFlag =detail.getIssend();
        // Only the exact string "1" shows the badge. Any other value, including null, hides it,
        // because equals is called on the literal.
        if ("1".equals(sendFlag)) {
            shippedBadge.setVisibility(View.VISIBLE);
        } else {
            shippedBadge.setVisibility(View.GONE);
        }
        String revoke =detail.getRevokeflag();
        if ("1".equals(revoke)) {
            revokeBadge.setVisibility(View.VISIBLE);
        } else {
            revokeBadge.setVisibility(View.GONE);
        }
        // Selects the first tab, which hides the comment and recommendation panels each time
        // detail is bound.
        tab(findViewById(R.id.special_price));
      // Both status requests send the stored token, so they are only posted for a logged-in user.
      if(isLoggedIn()){
            loadShopAttention();
            loadAttentionStatus();
        }
    }
    /**
     * Shows the institution and certification text and fills the property grid from detail's
     * property list.
     */
    private void bindPropAndInstitution() {
        institutionText.setText(""+detail.getInstitutionname());
        certifiedText.setText(""+detail.getCertiednon());
        PropertyAdapter mPropertyAdapter = new PropertyAdapter(this,detail.getProp());
        propGrid.setAdapter(mPropertyAdapter);
    }

    private void checkLoginOnStart() {
        if (!isLoggedIn()) {
        }
    }
    /**
     * Asks whether the user subscribes to this product, keyed by the productCode taken from
     * detail.
     */
    private void loadAttentionStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("token", prefs.getString("token", ""));
        map.put("procode",productCode);
        HttpApi.postJsonWithService("/interface/auction/isattention.shtml", map, "product", new CollectStatusCallback(this, this));
    }
    /**
     * Asks for page 1, three items, of products from the current shop.
     */
    private void loadShopProducts() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("pagesize", "3");
        map.put("stype", "0");
        map.put("stype", "0");
        map.put("shopid", shopId);
        HttpApi.postJsonWithService("/interface/product/appquery", map, "product", new CollectorRelatedListCallback(this, this));
    }
    /**
     * Asks for three products of the current category type.
     */
    private void loadTypeProducts() {
        Map<String, String> map = new HashMap<>();
        map.put("type", categoryType);
        map.put("pagesize", "3");
        HttpApi.postJsonWithService("/interface/product/appquery", map, "product", new CollectorSimilarListCallback(this, this));
    }

    /**
     * Asks whether the user follows the current shop.
     */
    private void loadShopAttention(){
        Map<String, String> map = new HashMap<>();
        map.put("token", prefs.getString("token", ""));
        map.put("shopid", shopId);
        HttpApi.postJsonWithService("/interface/user/isattention.shtml", map, "user", new CollectorFromDeFollowStatusCallback(this, this));
}
    /**
     * Shows the loading dialog, then posts the follow toggle with the map built by foucsShop.
     */
    private void attentionUser(Map<String, String> ps) {
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/user/attention.shtml", ps, "user", new CollectorFromDeFollowToggleCallback(this, this));
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the views are still attached.
        releaseResources();
        super.onDestroy();
    }
    // Cancels pending requests and releases views before the activity goes away.
    private void releaseResources() {
        // Pending requests are cancelled before the fields their results would touch are set to
        // null.
        HttpApi.cancelRequests(this);
        int childCount;
        // Walks only the children the grid currently holds and recycles each image view found by
        // id. Null children are skipped.
        childCount = hotLotGrid.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = hotLotGrid.getChildAt(i);
            if (view != null) {
                ViewRecycler.recycle(view.findViewById(R.id.recyimgf));
                ViewRecycler.recycle(view.findViewById(R.id.reycy_mum_img_t));
                ViewRecycler.recycle(view.findViewById(R.id.iconbss));
                ViewRecycler.recycle(view.findViewById(R.id.details_moum1));
                ViewRecycler.recycle(view.findViewById(R.id.mulyipr1));
                ViewRecycler.recycle(view.findViewById(R.id.mulyipr2));
                ViewRecycler.recycle(view.findViewById(R.id.mulyipr));
            }
        }
        // Same recycling for the same-type grid, whose item layout uses the same ids.
        childCount = sameLotGrid.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = sameLotGrid.getChildAt(i);
            if (view != null) {
                ViewRecycler.recycle(view.findViewById(R.id.recyimgf));
                ViewRecycler.recycle(view.findViewById(R.id.reycy_mum_img_t));
                ViewRecycler.recycle(view.findViewById(R.id.iconbss));
                ViewRecycler.recycle(view.findViewById(R.id.details_moum1));
                ViewRecycler.recycle(view.findViewById(R.id.mulyipr1));
                ViewRecycler.recycle(view.findViewById(R.id.mulyipr2));
                ViewRecycler.recycle(view.findViewById(R.id.mulyipr));
            }
        }
        empty=null;
        icon=null;
        radioTwo=null;
        radioOne=null;
        radioThree=null;
        commentTab=null;
        goodTv=null;
        m1Tv=null;
        difTv=null;
        detailTab=null;
        recommendTab=null;
        institutionText=null;
        certifiedText=null;
        otherLotList=null;
        propGrid=null;
        hotLotGrid=null;
        sameLotGrid=null;
        linerlayoutstar=null;
        starContainer=null;
        linearpanel=null;
        mess_pannel_layout=null;
        linearLayoutc1=null;
        linearsancha=null;
        linearLayout_r3=null;
        commentListView=null;
        otherListView=null;
        shopLogo=null;
        listAdapter=null;
        // Passing null to removeCallbacksAndMessages removes every pending message and callback on
        // the banner's handler. This must happen before bannercycle is set to null.
        bannercycle.handler.removeCallbacksAndMessages(null);
        bannercycle.setNull();
        bannercycle=null;
        // Swaps in an empty layout, so the old view tree is no longer the activity's content.
        setContentView(R.layout.null_layout);
    }


    /**
     * Raises the count by one and shows it. The cart and checkout requests send this value.
     */
    public void add(View v) {
        quantity++;
        quantityText.setText(String.valueOf(quantity));
    }
    /**
     * Opens chat with the shop owner after a login check. It passes the shop name, user id and
     * shop image.
     */
    public void chatOnline(View v) {
        if(!isLoggedIn()){
            showLoginPrompt();
        }else{
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("nickname", detail.getShopname());
            intent.putExtra("username", detail.getUserid());
            intent.putExtra("imgurl", detail.getShopimg());
            startActivity(intent);
        }
    }

    public void choiceStyle(View v) {

    }
    /**
     * After a login check, posts to the same subscribe endpoint in both states. subflag is "1"
     * when currently subscribed and "0" otherwise, and type is always "1".
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void collect(View v) {
        if(!isLoggedIn()){
            showLoginPrompt();
        }else{
            Map<String, String> map = new HashMap<>();
            map.put("token", prefs.getString("token", ""));
            map.put("procode",productCode);
            map.put("type","1");
            if (subscribed) {
                map.put("subflag","1");
                subscribeProduct(map);
            } else {
                map.put("subflag","0");
                subscribeProduct(map);
            }
        }
    }
    /**
     * After a login check, posts the follow toggle. The mapping is the reverse of collect: isFocus
     * true sends attentiontype "0", false sends "1".
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void foucsShop(View v) {
        if(!isLoggedIn()){
            showLoginPrompt();
        }else{
            Map<String, String> map = new HashMap<>();
            map.put("token", prefs.getString("token", ""));
            map.put("shopid",shopId);
            if (isFocus) {
                map.put("attentiontype","0");
                attentionUser(map);
            } else {
                map.put("attentiontype","1");
                attentionUser(map);
            }
        }
    }
    @Override
    public void gotoMesage(View v) {
        // The network is checked before the login. Without a connection, an error bar is shown in
        // mess_pannel_layout and no chat screen opens.
        if (isNetworkAvailable(this)) {
            if(isLoggedIn()) {
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("username", detail.getUserid());
                // The chat screen here gets the shop name as nickname and the shop photo as
                // image, unlike chatOnline.
                intent.putExtra("nickname", detail.getShopname());
                intent.putExtra("imgurl", detail.getShopphoto());
                startActivity(intent);
            }else{
                showLoginPrompt();
            }
        } else {
            showMessageBar(mess_pannel_layout, getString(R.string.Network_error));
        }
    }
    /**
     * Opens the product list with the hot flag set and the current shopId.
     */
    public void hotLot(View v) {
        Intent auctionIntent = new Intent(this, GoodesListFromDetActivity.class);
        auctionIntent.putExtra("hot", true);
        auctionIntent.putExtra("shopid", shopId);
        startActivity(auctionIntent);
    }
    /**
     * Opens the shop page using the shop id read directly from detail, which bindDetail also
     * copies into shopId.
     */
    public void intoShop(View v) {
        Intent intent=new Intent(this,ShopRoomActivity.class);
        intent.putExtra("id",detail.getShopid());
        startActivity(intent);
    }
    /**
     * Click entry point for the cart. After a login check it calls the String overload with proId.
     */
    public void joinCar(View v) {
        if(!isLoggedIn()){
            showLoginPrompt();
        }else{
            joinCar(proId);
        }
    }

    /**
     * After a login check, posts the checkout request for proId with the current quantity as num,
     * with the loading dialog shown.
     */
    public void payGoodes(View v) {
        if(!isLoggedIn()){
            showLoginPrompt();
        }else{
            progressDialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("token", prefs.getString("token", ""));
            map.put("proid", proId);
            // Checkout also sends the quantity shown on screen as "num".
            map.put("num", String.valueOf(quantity));
            HttpApi.postJsonWithService("/interface/user/shopcar/goTobalance", map, "user",new OrderCommitCallback(this, this));
        }
    }
    /**
     * Lowers the count by one and shows it. The cart and checkout requests send this value.
     */
    public void reduce(View v) {
        quantity--;
        quantityText.setText(String.valueOf(quantity));
    }
    /**
     * Opens the product list filtered by detail's type.
     */
    public void sameLot(View v) {
        Intent intent=new Intent(this,GoodesListFromDetActivity.class);
        intent.putExtra("category",detail.getType());
        startActivity(intent);
    }
    /**
     * Saves procode under shareCode with commit, which writes synchronously before the share
     * screen opens. The screen receives detail's id as its "procode" extra. get(0) throws if
     * detail has no images.
     */
    public void share(View v) {
        SharedPreferences.Editor editor=prefs.edit();
        editor.putString("shareCode",procode);
        editor.commit();
        Intent shareIntent = new Intent(this, SelectShareActivity.class);
        shareIntent.putExtra("imag", detail.getImages().get(0));
        shareIntent.putExtra("shopname",detail.getShopname());
        shareIntent.putExtra("proname", detail.getProname());
        shareIntent.putExtra("procode",detail.getId());
        shareIntent.putExtra("des",detail.getDescs());
        shareIntent.putExtra("shareType", "2");
        startActivityForResult(shareIntent, shareRequestCode);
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
        // The login check runs on every start, not only on creation.
        super.onStart();
        checkLoginOnStart();
    }
    /**
     * First gives the clicked tab the highlight drawable and red text and resets the other two.
     * The switch then shows that tab's panel. The recommendation case posts both related-product
     * queries each time it is selected, and the comment case reloads comments. empty is hidden by
     * the first two cases and left unchanged by the third.
     */
    public void tab(View v) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (v.getId() == tabViews.get(i).getId()) {
                tabViews.get(i).setBackground(getResources().getDrawable(2130838208));
                tabViews.get(i).setTextColor(getResources().getColor(R.color.red_btn_color));
            } else {
                tabViews.get(i).setTextColor(getResources().getColor(R.color.font_1));
                tabViews.get(i).setBackground(null);
            }
        }
        switch (v.getId()) {
            case R.id.special_price:
                empty.setVisibility(View.GONE);
                linerlayoutstar.setVisibility(View.GONE);
                 commentListView.setVisibility(View.GONE);
                linearsancha.setVisibility(View.VISIBLE);
                linearLayout_r3.setVisibility(View.GONE);
                break;
            case R.id.shortprice:
                empty.setVisibility(View.GONE);
                linearsancha.setVisibility(View.GONE);
                linerlayoutstar.setVisibility(View.GONE);
                linearLayout_r3.setVisibility(View.VISIBLE);
                commentListView.setVisibility(View.GONE);
                loadShopProducts();
                loadTypeProducts();
                break;
            case R.id.longprice:
                linearsancha.setVisibility(View.GONE);
                linearLayout_r3.setVisibility(View.GONE);
                linerlayoutstar.setVisibility(View.VISIBLE);
                commentListView.setVisibility(View.VISIBLE);
                loadComments();
                break;
        }
    }
    /**
     * Maps the clicked option's id to filter "1", "2" or "3". An unmatched id keeps the previous
     * filter. Then it sets the three icons and reloads comments. For example, tapping the second
     * option sets "2", swaps in the second icon set and posts findcomment with satisfactionstar
     * "2".
     */
    public void tabC(View v) {
        switch (v.getId()) {
            case 2131493045:
                satisfactionstar="1";
                break;
            case 2131493048:
                satisfactionstar="2";
                break;
            case 2131493051:
                satisfactionstar="3";
                break;
        }
        if("1".equals(satisfactionstar)){
            radioOne.setImageResource(R.drawable.start_xun_img);
            radioTwo.setImageResource(R.drawable.start_none_bac);
            radioThree.setImageResource(R.drawable.start_none2_img);
        }else if("2".equals(satisfactionstar)){
            radioOne.setImageResource(R.drawable.start_xun_img2);
            radioTwo.setImageResource(R.drawable.start_xun_img1);
            radioThree.setImageResource(R.drawable.start_none2_img);
        }else if("3".equals(satisfactionstar)){
            radioOne.setImageResource(R.drawable.start_xun_img2);
            radioTwo.setImageResource(R.drawable.start_none_bac);
            radioThree.setImageResource(R.drawable.start_none_bns);
        }
        loadComments();
    }
}
