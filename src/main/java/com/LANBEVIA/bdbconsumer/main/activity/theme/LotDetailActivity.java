/*
 * Shows one auction lot and lets the user follow it, follow its shop, pay a deposit and place
 * bids. onCreate binds the views, then fetchDetail posts the lot code through HttpApi.
 * onDetailLoaded fills the views from lotDetail, and updateAuctionState uses a server-corrected
 * clock to pick one of three phases: running, not started or ended. onStart resets the tabs,
 * restarts the polling timer and, for a logged-in user, sends the registration, lot-follow and
 * hosting checks. A bid flows from tvPrice100, or from tvAutoPrice and the number keyboard, into
 * auction and submitBid. The fields procode, shopId, lotDetail, currentPrice and the flags are
 * shared across these paths, and onDestroy cancels requests before releaseViews nulls the views.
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
import android.text.InputType;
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
import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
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
import com.LANBEVIA.bdbconsumer.base.view.faceview.Emoji;
import com.LANBEVIA.bdbconsumer.base.view.faceview.EmojiInputListener;
import com.LANBEVIA.bdbconsumer.base.view.faceview.EmojiUtils;
import com.LANBEVIA.bdbconsumer.base.view.keyboard.KeyboardHelper;
import com.LANBEVIA.bdbconsumer.base.view.keyboard.TimeUpListener;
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
 * Acts as its own payment-result listener, number-keyboard listener and emoji listener. Both
 * KeyboardHelper instances and PayManager therefore call back into the methods below, and those
 * methods work directly on the activity's fields.
 */
public class LotDetailActivity extends BaseFragmentActivity implements OrderResultListener, TimeUpListener,
		EmojiInputListener {

	/**
	 * Deposit amount taken from lotDetail.getBound() in onDetailLoaded. It is shown in boundView
	 * and sent as the money value by payGuaratee, and it stays null until the detail response has
	 * been bound.
	 */
	private String bound;

	/**
	 * When true, tuoGuan cancels the hosting bid instead of opening the hosting keyboard.
	 */
	boolean isHosting;
	public void closePay(View view) {

	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void collect(View view) {
		// Every request here needs the token, so a user who is not logged in gets the login dialog
		// and no request is sent.
		if (isLoggedIn()) {
			Map<String, String> attention = new HashMap<String, String>();
			attention.put("token", userPrefs.getString("token", ""));
			attention.put("procode", procode);
			attention.put("type", "0");

			// The subflag is chosen from the current state: "1" when the lot is already collected
			// and "0" when it is not. The same subscribe endpoint therefore toggles the
			// subscription.
			if (isCollected) {
				attention.put("subflag", "1");
				subscribeLot(attention);
			} else {
				attention.put("subflag", "0");
				subscribeLot(attention);
			}
		} else {
			showLoginDialog();
		}
	}

	/**
	 * Bid increment as a string. It stays "0" until onDetailLoaded replaces it with
	 * lotDetail.getAddprice(), and it feeds the currentPrice calculation there.
	 */
	String addPrice = "0";
	/**
	 * Set to true only in the running branch of updateAuctionState, and to false when the auction
	 * has not started yet.
	 */
	boolean isBidding = false;
	/**
	 * hideOrShow hides the detail fragment when this is true and shows it when it is false, then
	 * flips the flag. onStart hides the fragment and sets the flag to false, so the first tap
	 * after onStart shows the fragment.
	 */
	boolean isDetailHidden = false;
	/**
	 * Read from the "isHelp" intent extra in onStart. When true, the third tab shows the help
	 * panel instead of the comment.
	 */
	boolean isHelp = false;
	private boolean isComment = false;
	/**
	 * The amount a one-tap bid submits, derived in onDetailLoaded from the max price, the start
	 * price and the increment.
	 */
	String currentPrice = "";
	/**
	 * Compared with userId by tvPrice100 and tvAutoPrice to detect that the user already holds the
	 * highest bid. It stays empty until something assigns it.
	 */
	String maxPriceUserId = "";
	/**
	 * Loaded from the "id" entry of userPrefs in onCreate, and empty when no id is stored.
	 */
	private String userId = "";

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void foucsShop(View view) {
		// The login check comes first because the request carries the token.
		if (isLoggedIn()) {

			Map<String, String> focus = new HashMap<String, String>();
			focus.put("token", userPrefs.getString("token", ""));
			focus.put("shopid", shopId);

			// The attentiontype value is the opposite of the current state, "0" when the shop is
			// already followed and "1" when it is not, so one call toggles following.
			if (isShopFollowed) {
				focus.put("attentiontype", "0");
				attentionShop(focus);
			} else {
				focus.put("attentiontype", "1");
				attentionShop(focus);

			}
		} else {
			showLoginDialog();
		}
	}

	@Override
	public void gotoMesage(View view) {
		// The network is checked before login, so an offline user sees the service tip in
		// layoutService rather than the login dialog.
		if (isNetworkConnected(LotDetailActivity.this)) {
			if (isLoggedIn()) {
				Intent chat = new Intent(this, ChatActivity.class);
				// lotDetail is the empty bean from fetchDetail until the response arrives, so a
				// tap before that passes null seller, name and photo extras.
				chat.putExtra("username", lotDetail.getSaleuserid());
				chat.putExtra("nickname", lotDetail.getShopname());
				chat.putExtra("imgurl", lotDetail.getShopphoto());
				startActivity(chat);
			} else {
				showLoginDialog();
			}
		} else {
			showTip(layoutService, getString(R.string.service_not_available));
		}
	}

	@Override
	public void guranty(View view) {
		Intent bond = new Intent(this, ADActivity.class);
		bond.putExtra("param", "http://portal.example/_common/rules/bond");
		bond.putExtra("title", "保证金说明");
		startActivity(bond);
	}

	public void hideOrShow(View view) {
		// setCustomAnimations is called before hide or show, because it only applies to operations
		// added after it in the same transaction.
		FragmentTransaction trans = fragmentManager.beginTransaction();
		trans.setCustomAnimations(R.anim.fragment_push_up_in, R.anim.fragment_push_up_out);
		if (isDetailHidden) {
			trans.hide(detailFragment);
		} else {
			trans.show(detailFragment);
		}
		trans.commit();

		isDetailHidden = !isDetailHidden;
	}

	public void hotLot(View view) {
		Intent lot = new Intent(this, MoreAuctionDetailActivity.class);
		lot.putExtra("hot", true);
		// shopId comes from the detail response, so it is null if this runs before onDetailLoaded.
		lot.putExtra("shopid", shopId);
		startActivity(lot);
	}

	public void intoShop(View view) {
		Intent shop = new Intent(this, ShopRoomActivity.class);
		shop.putExtra("id", shopId);
		startActivity(shop);
	}

	public void myAuction(View view) {
		Intent auction = new Intent(LotDetailActivity.this, MyAuctionActivity.class);
		startActivity(auction);

	}

	private String proName;
	private String selectedEmoji;

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// 1001 is the request code that share uses with startActivityForResult. A matching result
		// is accepted but leads to no further action.
		if (requestCode == reqCode) {
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	public void payGuaratee(View view) {
		// isBidSubmitting is raised before paying and is cleared by onOrderResult, which receives
		// the payment outcome because payListener was set to this in initViews.
		if (isLoggedIn()) {
			isBidSubmitting = true;
			Map<String, String> pay = new HashMap<String, String>();
			pay.put("token", userPrefs.getString("token", ""));
			// The product id is sent as the order id and the deposit as the amount. The value "4"
			// is passed straight to PayManager.
			pay.put("orderids", lotDetail.getProdid());
			pay.put("money", bound);
			PayManager.create().pay(pay, payListener, LotDetailActivity.this, "4");
		} else {
			showLoginDialog();
		}
	}

	public void priceCount(View view) {
		Intent price = new Intent(this, PriceListActivity.class);
		price.putExtra("procode", procode);
		// Passes isEnded so the price list can tell whether the auction is over. It is only true
		// after updateAuctionState has seen the ended phase.
		price.putExtra("isend", isEnded);
		startActivity(price);
	}

	public void reward(View view) {

	}

	@Override
	public void rule(View view) {
		Intent rule = new Intent(this, ADActivity.class);
		rule.putExtra("param", "http://portal.example/_common/rules/bid");
		rule.putExtra("title", "竞买规则");
		startActivity(rule);

	}

	@Override
	protected void onDestroy() {
		// releaseViews runs before super.onDestroy, so pending requests are cancelled and timers
		// stopped while the activity is still being torn down.
		releaseViews();
		super.onDestroy();
	}

	/**
	 * Lot code from the launching intent. Every lot request, the share key and the price list use
	 * it to identify this lot.
	 */
	String procode;
	private String shopId;
	private ImageCycleView imageCycle;
	TextView titleView;
	TextView extraInfoView;
	private TextView certifiedView;
	private MyGridView propertyGrid;
	/**
	 * Fragment declared in the layout and looked up in onCreate. onStart hides it, and hideOrShow
	 * toggles it.
	 */
	private Fragment detailFragment;
	private EditText expressionEdit;
	private EditText amountEdit;
	private TextView commentNicknameView;
	private TextView commentContentView;
	TextView statusLabelView;
	private TextView browseCountView;
	private LotCommentBean lotComment;
	TextView priceView;
	private TextView sendBadgeView;
	private TextView issueView;

	private TextView marketValueView;
	private TextView userMoneyView;
	private TextView institutionView;
	private TextView commentEmptyView;
	TextView lotCountView;
	private TextView proNameView;
	private TextView startPriceView;
	private TextView addPriceView;
	private TextView boundView;
	TextView currentPriceView;
	private FragmentManager fragmentManager;
	private TextView commentTimeView;
	TextView shopNameView;
	private TextView revokeView;

	LinearLayout layoutService;
	String clsName;

	private LinearLayout layoutCommentImages;
	private MyGridView commentImageGrid;

	private TextView firstTab;
	private TextView secondTab;
	private TextView thirdTab;
	private LinearLayout layoutCommentStars;

	private LinearLayout layoutShopLots;

	/**
	 * The three tab headers in first, second, third order. tab() walks this list to highlight the
	 * one whose id matches the clicked view.
	 */
	private List<TextView> tabViews;

	MyGridView shopLotGrid;
	MyGridView categoryLotGrid;
	LotListAdapter shopLotAdapter;
	LotListAdapter categoryLotAdapter;
	private CriticismImageAdapter commentImageAdapter;
	private LinearLayout layoutProperties;
	private LinearLayout layoutHelp;
	private LinearLayout layoutBidBar;
	LinearLayout layoutBidButtons;
	LinearLayout layoutPriceButtons;
	LinearLayout layoutInput;
	/**
	 * Chooses the attentiontype in foucsShop, so it must reflect the server state for the toggle
	 * to go the right way.
	 */
	boolean isShopFollowed;

	ImageView lotImage;
	/**
	 * Request bean reused by every fetchPriceRecords call, which overwrites its token, code and
	 * paging each time.
	 */
	AuctionPriceBean priceQuery = new AuctionPriceBean();
	List<AuctionPriceBean> priceRecords = new ArrayList<AuctionPriceBean>();
	AuctionPriceAdapter auctionAdapter;
	private LinearLayout layoutComment;
	/**
	 * Holds the list returned by lotDetail.getImages(), to which onDetailLoaded appends the
	 * certificate images before handing it to the image carousel.
	 */
	ArrayList<String> imageUrls;
	LinearLayout layoutImages;
	LinearLayout layoutDetailImages;
	LotList shopLots = new LotList();
	LotList categoryLots = new LotList();
	TextView countdownView;
	scrollListview commentList;
	TextView bidView;
	TextView bidButtonView;
	
	private SimpleDraweeView shopPhoto;
	private SimpleDraweeView commentUserPhoto;
	/**
	 * Passed to the image carousel together with imageUrls in setupImageCycle, and nulled in
	 * releaseViews.
	 */
	private CycleCallback refreshCallback = new ImageCallbackListener(this);

	RelativeLayout layoutKeyboard;
	/**
	 * Chooses the subflag in collect.
	 */
	boolean isCollected = false;

	/**
	 * Local clock plus the offset stored under "service_time" in appPrefs, recomputed on each
	 * updateAuctionState. For example, a local time of 1,000,000 ms and an offset of 5,000 ms give
	 * 1,005,000 ms.
	 */
	private long serverTime = 0l;

	List<String> commentImageUrls = new ArrayList<String>();
	private LinearLayout layoutShopStars;

	/**
	 * Becomes true only in the ended branch of updateAuctionState, and is passed to the price list
	 * by priceCount.
	 */
	boolean isEnded = false;
	String emptyField = "";
	/**
	 * When true, submitBid adds confirm=1 to the bid. tvPrice100 sets it before submitting a
	 * one-tap bid.
	 */
	boolean isConfirmBid = false;

	int requestCode = 1001;
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupImageCycle() {
		// Runs at the end of onDetailLoaded after the certificate images have been appended, so
		// the carousel includes them.
		imageCycle.setImageResources(imageUrls, refreshCallback);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auction_detail);
		// The preferences must be loaded before startLoading, because fetchDetail reads the token
		// from them.
		userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
		imageCycle = (ImageCycleView) findViewById(R.id.cycle_img);
		imageCycle.setScaleMatch(true);
		fragmentManager = getSupportFragmentManager();
		userId = userPrefs.getString("id", "");
		// The fragment must be found here, before onStart hides it in a transaction.
		detailFragment = fragmentManager.findFragmentById(R.id.fraglayout_aution_desc);
		// Falls back to -1 when the intent has no type. onDetailLoaded later replaces it with the
		// lot's own category.
		categoryId = getIntent().getIntExtra("type", -1);
		initViews();
		// Also creates loadingDialog. Later calls such as checkTrusteeship in onStart and
		// submitBid call show() on that dialog, so this must run first.
		startLoading();
	}

	private void initViews() {

		// payGuaratee hands this listener to PayManager, so payment results come back to
		// onOrderResult.
		payListener = this;
		Intent shopId = getIntent();
		procode = shopId.getStringExtra("procode");
		proName = shopId.getStringExtra("proname");
		clsName = shopId.getStringExtra("clsname");
		setTitleText(proName);
		titleView = (TextView) findViewById(R.id.tv_top_right);
		layoutImages = (LinearLayout) findViewById(R.id.layout_auction_detail_images);
		layoutDetailImages = (LinearLayout) findViewById(R.id.layout_auction_detail_extra_images);
		shopLotGrid = (MyGridView) findViewById(R.id.gridview_aution_shop_recommend);
		categoryLotGrid = (MyGridView) findViewById(R.id.gridview_auctiondetail_lottype);
		commentEmptyView = (TextView) findViewById(R.id.tv_auction_detail_no_comment);
		commentTimeView = (TextView) findViewById(R.id.tv_lot_comment_time);
		commentContentView = (TextView) findViewById(R.id.tv_auction_detail_comment_detail);
		commentNicknameView = (TextView) findViewById(R.id.tv_aution_detail_name);
		priceLabelView = (TextView) findViewById(R.id.tv_aution_detail_current_price_txt);
		firstTab = (TextView) findViewById(R.id.tv_tab_tile_first);
		secondTab = (TextView) findViewById(R.id.tv_tab_tile_second);
		thirdTab = (TextView) findViewById(R.id.tv_tab_tile_third);
		tabViews = new ArrayList<TextView>();
		tabViews.add(firstTab);
		tabViews.add(secondTab);
		tabViews.add(thirdTab);
		layoutBidBar = (LinearLayout) findViewById(R.id.layout_auction_bar_bid);
		scrollView = (ScrollView) findViewById(R.id.scroll_aution_detail_base);
		layoutShopLots = (LinearLayout) findViewById(R.id.layout_auction_detail_shop);
		layoutService = (LinearLayout) findViewById(R.id.layout_service_tip);
		layoutCommentStars = (LinearLayout) findViewById(R.id.layout_comment_star);
		layoutCommentImages = (LinearLayout) findViewById(R.id.layout_auction_comment_images);
		lotImage = (ImageView) findViewById(R.id.img_aution_detail_adv);
		tipLayout = (LinearLayout) findViewById(R.id.service_tip);
		layoutKeyboard = (RelativeLayout) findViewById(R.id.layout_aution_detail_keyboard);
		amountEdit = (EditText) findViewById(R.id.et_aution_detail_amount);
		expressionEdit = (EditText) findViewById(R.id.et_aution_detail_expression);
		proNameView = (TextView) findViewById(R.id.tv_aution_detail_product);
		// Two keyboards share amountEdit. This one, created with true, serves a plain bid, and the
		// one below, created with false, serves a hosting maximum; tvAutoPrice decides which one
		// is shown.
		keyboardPriceInput = new KeyboardHelper(true, this, LotDetailActivity.this, amountEdit);
		keyboardPriceInput.setListener(this);
		// TYPE_NULL stops the system soft keyboard from opening on the amount field, so amounts
		// can only come from the custom number keyboard.
		amountEdit.setInputType(InputType.TYPE_NULL);
		keyboardHostingInput = new KeyboardHelper(false, this, LotDetailActivity.this, amountEdit);
		keyboardHostingInput.setListener(this);
		revokeView = (TextView) findViewById(R.id.tv_aution_detail_revoke);
		sendBadgeView = (TextView) findViewById(R.id.tv_aution_detail_sendbaby);
		issueView = (TextView) findViewById(R.id.tv_aution_detail_issue);
		lotCountView = (TextView) findViewById(R.id.tv_aution_detail_current);
		propertyGrid = (MyGridView) findViewById(R.id.gridview_aution_begin_shop_dynamic);
		institutionView = (TextView) findViewById(R.id.tv_aution_detail_company);
		certifiedView = (TextView) findViewById(R.id.tv_auction_detail_certified);
		descView = (TextView) findViewById(R.id.tv_auction_detail_description);
		priceView = (TextView) findViewById(R.id.tv_aution_detail_baojia);
		marketValueView = (TextView) findViewById(R.id.tv_aution_detail_market_value);
		userMoneyView = (TextView) findViewById(R.id.tv_aution_detail_user_money);
		extraInfoView = (TextView) findViewById(R.id.tv_auction_detail_scan);
		browseCountView = (TextView) findViewById(R.id.tv_aution_detail_scan);
		statusLabelView = (TextView) findViewById(R.id.tv_aution_detail_end_time);
		hintView = (TextView) findViewById(R.id.btn_aution_detail_confirm);
		bidButtonView = (TextView) findViewById(R.id.tv_aution_bid_comfirm);
		countdownView = (TextView) findViewById(R.id.tv_aution_detail_end);
		bidView = (TextView) findViewById(R.id.tv_aution_detail_bid);
		shopNameView = (TextView) findViewById(R.id.tv_aution_detail_shop_name);
		startPriceView = (TextView) findViewById(R.id.tv_aution_detail_beginning_price);
		addPriceView = (TextView) findViewById(R.id.tv_aution_detail_add_price);
		boundView = (TextView) findViewById(R.id.tv_aution_detail_bound);
		currentPriceView = (TextView) findViewById(R.id.tv_aution_detail_current_price);
		layoutBidButtons = (LinearLayout) findViewById(R.id.layout_auction_detail_bid);
		layoutPriceButtons = (LinearLayout) findViewById(R.id.layout_aution_detail_keyboard102);
		layoutInput = (LinearLayout) findViewById(R.id.layout_auction_detail_input);
		layoutInput = (LinearLayout) findViewById(R.id.layout_auction_detail_input);
		layoutShopStars = (LinearLayout) findViewById(R.id.layout_auction_detail_shop_star);
		layoutProperties = (LinearLayout) findViewById(R.id.layout_dynamic_handle);
		layoutHelp = (LinearLayout) findViewById(R.id.layout_aution_detail_help_security);
		layoutComment = (LinearLayout) findViewById(R.id.layout_aution_detail_comment);
		commentList = (scrollListview) findViewById(R.id.lv_aution_comment);
		commentImageGrid = (MyGridView) findViewById(R.id.grid_auction_comment_images);
		commentUserPhoto = (SimpleDraweeView) findViewById(R.id.simple_postcommit_userphoto);
		shopPhoto = (SimpleDraweeView) findViewById(R.id.sdv_shop_head);

		// The nested list and grids are made non-focusable so they do not take focus inside the
		// ScrollView and pull the scroll position to themselves.
		commentList.setFocusable(false);
		propertyGrid.setFocusable(false);
		commentImageGrid.setFocusable(false);

		// Each item listener holds the activity, so it can open the tapped lot or preview the
		// tapped comment image.
		shopLotGrid.setOnItemClickListener(new LotDetailItemClickListener(this));
		categoryLotGrid.setOnItemClickListener(new LotDetailSecondItemClickListener(this));
		commentImageGrid.setOnItemClickListener(new PreviewImageClickListener(this));

	}

	private void startLoading() {

		showLoadingAndFetch();

	}

	private void bindDescription() {

		// Rebinds the description, institution name and certificate number, and builds a new
		// property adapter on each detail load.
		descView.setText(lotDetail.getDescs());
		institutionView.setText(lotDetail.getInstitutionname() + "");
		certifiedView.setText(lotDetail.getCertiednon() + "");
		PropertyAdapter adapter = new PropertyAdapter(this, lotDetail.getPropertys());
		propertyGrid.setAdapter(adapter);
	}

	/**
	 * tvPrice100 sets this to false when the user already holds the highest bid and to true when
	 * it submits the one-tap bid at once.
	 */
	private boolean isPrice100Pending;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// A back key press finishes the activity at once and consumes the event instead of passing
		// it to the superclass. Other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			result = true;
		} else {

			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Handler bound to this activity. releaseViews removes all of its pending messages before
	 * dropping it.
	 */
	Handler uiHandler = new LotDetailRefreshHandler(this);

	public void tab(View view) {

		// Highlights the tab whose id matches the clicked view and greys out the other two.
		// onStart calls this with firstTab, so the first tab is always selected on return.
		for (int i = 0; i < tabViews.size(); i++) {
			if (view.getId() == tabViews.get(i).getId()) {
				tabViews.get(i).setBackgroundResource(R.drawable.txt_tab_select);
				tabViews.get(i).setTextColor(getResources().getColor(R.color.text_color_yellow));
			} else {
				tabViews.get(i).setBackgroundResource(R.color.background_grey_page);
				tabViews.get(i).setTextColor(getResources().getColor(R.color.text_gray));
			}
		}
		switch (view.getId()) {
		case R.id.tv_tab_tile_first:
			commentEmptyView.setVisibility(View.GONE);
			layoutShopLots.setVisibility(View.GONE);
			layoutComment.setVisibility(View.GONE);
			layoutProperties.setVisibility(View.VISIBLE);
			layoutHelp.setVisibility(View.GONE);
			break;
		case R.id.tv_tab_tile_second:
			commentEmptyView.setVisibility(View.GONE);
			layoutProperties.setVisibility(View.GONE);
			layoutComment.setVisibility(View.GONE);
			layoutShopLots.setVisibility(View.VISIBLE);
			layoutHelp.setVisibility(View.GONE);
			// Both lists are requested again every time the second tab is selected. fetchShopLots
			// needs shopId from the detail response.
			fetchShopLots();
			fetchCategoryLots();
			break;
		case R.id.tv_tab_tile_third:
			layoutProperties.setVisibility(View.GONE);
			layoutShopLots.setVisibility(View.GONE);
			// In help mode the break leaves the switch early, so the comment views stay hidden
			// whatever comment data exists.
			if (isHelp) {
				commentEmptyView.setVisibility(View.GONE);
				layoutComment.setVisibility(View.GONE);
				layoutHelp.setVisibility(View.VISIBLE);
				break;
			}
			if (lotComment != null) {
				commentEmptyView.setVisibility(View.GONE);
				layoutComment.setVisibility(View.VISIBLE);
				// The image row appears only when onDetailLoaded found at least one comment image
				// URL.
				if (commentImageUrls.size() > 0) {
					layoutCommentImages.setVisibility(View.VISIBLE);
				} else {
					layoutCommentImages.setVisibility(View.GONE);
				}
			} else {
				commentEmptyView.setVisibility(View.VISIBLE);
				layoutComment.setVisibility(View.GONE);
			}
			layoutHelp.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 隐藏输入键盘
	 */
	private void hideInput() {
		// Hides both custom keyboards and the input row, and brings back the bid buttons and
		// status label that tvAutoPrice hid.
		layoutKeyboard.setVisibility(View.GONE);
		layoutInput.setVisibility(View.GONE);
		keyboardPriceInput.hide();
		keyboardHostingInput.hide();
		layoutBidButtons.setVisibility(View.VISIBLE);
		statusLabelView.setVisibility(View.VISIBLE);
	}

	private void showLoadingAndFetch() {
		// Creates the single loading dialog that the other request methods reuse. It is dismissed
		// in onDetailLoaded.
		loadingDialog = DialogFactory.createLoadingDialog(this, getString(R.string.loading));
		loadingDialog.show();
		fetchDetail();
	}

	private void fetchShopLots() {
		Map<String, String> shopLotsParam = new HashMap<String, String>();
		// Asks for page 1 with three items of the shop's lots, flag "21", and the result goes to
		// RecommendListCallback.
		shopLotsParam.put("page", "1");
		shopLotsParam.put("pagesize", "3");
		shopLotsParam.put("flag", "21");
		shopLotsParam.put("shopid", shopId);
		HttpApi.postJsonWithService("/interface/auction/query.shtml", shopLotsParam, "product",
				new RecommendListCallback(this, this));
	}

	/**
	 * 查询相同分类竞拍品
	 */
	private void fetchCategoryLots() {
		Map<String, String> categoryLotsParam = new HashMap<String, String>();
		// Sends the numeric category as text, for example 12 becomes "12", or "-1" while only the
		// intent fallback is known.
		categoryLotsParam.put("category", String.valueOf(categoryId));
		categoryLotsParam.put("pagesize", "3");
		categoryLotsParam.put("page", "1");
		categoryLotsParam.put("flag", "21");
		HttpApi.postJsonWithService("/interface/auction/query.shtml", categoryLotsParam, "product",
				new RelatedListCallback(this, this));
	}

	private void checkLotAttention() {
		// Asks whether the user follows this lot, and the answer goes to CompleteStateCallback.
		Map<String, String> attentionParam = new HashMap<String, String>();
		attentionParam.put("token", userPrefs.getString("token", ""));
		attentionParam.put("procode", procode);
		HttpApi.postJsonWithService("/interface/auction/isattention.shtml", attentionParam, "product",
				new CompleteStateCallback(this, this));
	}

	private void checkShopAttention() {
		// Called from onDetailLoaded only after shopId has been assigned from the response,
		// because the request names the shop.
		Map<String, String> shopAttParam = new HashMap<String, String>();
		shopAttParam.put("token", userPrefs.getString("token", ""));
		shopAttParam.put("shopid", shopId);
		HttpApi.postJsonWithService("/interface/user/isattention.shtml", shopAttParam, "user", new AttentionStatusCallback(
				this, this));
	}

	private void fetchDetail() {

		LotBean params = new LotBean();

		// An empty bean is created before the first request, so lotDetail is an empty bean rather
		// than null until the response arrives.
		if (lotDetail == null) {
			lotDetail = new LotDetailBean();
		}
		// visit is set to "1" and the token is sent with the lot code. The response is handled by
		// LotDetailInfoCallback.
		params.setVisit("1");
		params.setToken(userPrefs.getString("token", ""));
		params.setProcode(procode);
		HttpApi.postJsonWithService("/interface/auction/detail.shtml", params, "product", new LotDetailInfoCallback(
				this, this));
	}

	/**
	 * At most one countdown runs at a time: updateAuctionState cancels the previous timer before
	 * it creates a new one.
	 */
	AuctionCountdownTimer countDownTimer;
	private TextView priceLabelView;

	private void updateAuctionState() {
		Calendar now = Calendar.getInstance();
		// The auction phase is judged by the corrected clock, not the raw device time.
		serverTime = now.getTimeInMillis() + appPrefs.getLong("service_time", 0L);
		// Long.valueOf throws a NumberFormatException if the start or end time from the response
		// is not a number.
		saleStartTime = Long.valueOf(lotDetail.getSalestarttime());
		saleEndTime = Long.valueOf(lotDetail.getSaletime());
		// The phase is chosen by comparing the times. For example, with a start of 900,000, an end
		// of 2,000,000 and serverTime 1,005,000, the auction is running and a 995,000 ms countdown
		// starts. If serverTime equals the start or end exactly, no branch runs and the views keep
		// their earlier state.
		if (saleStartTime < serverTime && saleEndTime > serverTime) {
			layoutBidBar.setVisibility(View.VISIBLE);
			layoutBidBar.setClickable(true);
			layoutBidBar.setEnabled(true);
			isBidding = true;
			long endTime = (saleEndTime - serverTime);
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			countDownTimer = new AuctionCountdownTimer(this, endTime, AppConfig.COUNTDOWN_INTERVAL);
			countDownTimer.start();
			priceLabelView.setText("当前价：");
			// A max price of "0" switches the label back to the start-price caption.
			if("0".equals(lotDetail.getMaxprice())){
				priceLabelView.setText("起拍价：");
			}
			String endTxt = TimeUtils.formatDuration(serverTime, saleEndTime);
			statusLabelView.setText("距结束");
			countdownView.setText(endTxt);
		} else if (saleStartTime > serverTime) {
			// 拍卖未开始
			layoutBidBar.setVisibility(View.VISIBLE);
			layoutBidBar.setClickable(false);
			layoutBidBar.setEnabled(false);
			layoutBidBar.setBackgroundColor(getResources().getColor(R.color.disable_color));
			isBidding = false;
			String startTxt = TimeUtils.formatDuration(Long.valueOf(lotDetail.getSalestarttime()), serverTime);
			// Remaining time until the start, which the countdown runs for. For example, a start
			// of 1,200,000 with serverTime 1,005,000 gives 195,000 ms.
			long startInMillis = Long.valueOf(lotDetail.getSalestarttime()) - serverTime;

			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			countDownTimer = new AuctionCountdownTimer(this, startInMillis, AppConfig.COUNTDOWN_INTERVAL);
			countDownTimer.start();
			priceLabelView.setText("起拍价：");
			statusLabelView.setText("距开始");
			countdownView.setText(startTxt);
		} else if (saleEndTime < serverTime) {

			// 拍卖已经结束
			layoutBidBar.setClickable(false);
			// Only the ended phase sets isEnded. It hides the bid bar and the price buttons and
			// shows the end time as a date and time.
			isEnded = true;
			layoutBidBar.setEnabled(false);
			layoutBidBar.setVisibility(View.GONE);
			statusLabelView.setText("成交时间");
			priceLabelView.setText("成交价：");
			countdownView.setText(TimeUtils.formatDateTime(saleEndTime));
			layoutPriceButtons.setVisibility(View.GONE);
		}
	}

	long saleEndTime;
	long saleStartTime;

	final void onDetailLoaded() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// The comment image list is cleared first, so a repeated detail load does not append the
		// same URLs twice.
		commentImageUrls.clear();
		updateAuctionState();
		// Replaces the intent category. Integer.valueOf throws a NumberFormatException if the
		// category from the response is not numeric.
		categoryId = Integer.valueOf(lotDetail.getCategory());
		lotComment = lotDetail.getComment();
		if (lotComment != null) {
			commentUserPhoto.setImageURI(lotComment.getImgurluser());
			showLevelIcons((ViewGroup) layoutCommentStars, lotComment.getStar());
			commentNicknameView.setText(lotComment.getNickname() + "");
			commentContentView.setText(lotComment.getComment());
			commentTimeView.setText(TimeUtils.formatDate(Long.valueOf(lotComment.getCreatetime())));
			// Up to three comment image URLs are collected, and empty ones are skipped. If none
			// remain, the image row is hidden.
			if (!isEmptyText(lotComment.getImgurl())) {
				commentImageUrls.add(lotComment.getImgurl());
			}
			if (!isEmptyText(lotComment.getImgurl2())) {
				commentImageUrls.add(lotComment.getImgurl2());
			}
			if (!isEmptyText(lotComment.getImgurl3())) {
				commentImageUrls.add(lotComment.getImgurl3());
			}
			if (commentImageUrls.size() > 0) {

				commentImageAdapter = new CriticismImageAdapter(this, commentImageUrls);
				commentImageGrid.setAdapter(commentImageAdapter);
			} else {
				layoutCommentImages.setVisibility(View.GONE);
			}
		} else {
			// With no comment, the comment layout and its images are hidden. The empty text is
			// shown later by tab() when the third tab is chosen.
			commentEmptyView.setVisibility(View.GONE);
			layoutComment.setVisibility(View.GONE);
			layoutCommentImages.setVisibility(View.GONE);
		}
		// 描述
		bindDescription();
		shopPhoto.setImageURI(lotDetail.getShopphoto());
		scrollView.setVisibility(View.VISIBLE);
		// The scroll view is made visible first and then positioned, so the scroll applies to the
		// shown content.
		scrollView.scrollTo(10, 10);
		if ("1".equals(lotDetail.getIssend())) {
			sendBadgeView.setVisibility(View.VISIBLE);
		} else {
			sendBadgeView.setVisibility(View.GONE);
		}
		if ("1".equals(lotDetail.getRevokeflag())) {
			revokeView.setVisibility(View.VISIBLE);
		} else {
			revokeView.setVisibility(View.GONE);
		}
		addPrice = lotDetail.getAddprice();
		shopNameView.setText(lotDetail.getShopname());
		shopId = lotDetail.getShopid();
		proNameView.setText(lotDetail.getProname() + "");
		imageUrls = (ArrayList<String>) lotDetail.getImages();
		if (!isEmptyText(lotDetail.getCertiedimg())) {
			imageUrls.add(lotDetail.getCertiedimg());
		}
		if (!isEmptyText(lotDetail.getCertiedimg2())) {
			imageUrls.add(lotDetail.getCertiedimg2());
		}

		bound = lotDetail.getBound();
		// Example: with max "0", start "0" and increment "50", the next bid is "50". With max "0"
		// and start "1000", it is "1000". With max "1200" and increment "100", it is "1300" while
		// priceView shows 1200. Long.valueOf throws if either number is not numeric.
		if ("0".equals(lotDetail.getMaxprice())) {
			if ("0".equals(lotDetail.getPrice())) {
				currentPrice = addPrice;
			} else {
				currentPrice = lotDetail.getPrice();
			}

			priceView.setText(lotDetail.getPrice());
		} else {
			currentPrice = String.valueOf(Long.valueOf(lotDetail.getMaxprice()) + Long.valueOf(addPrice));
			priceView.setText(lotDetail.getMaxprice());
		}
		currentPriceView.setText(currentPrice);
		startPriceView.setText("¥" + lotDetail.getPrice());

		addPriceView.setText("¥" + addPrice);
		boundView.setText("¥" + bound);
		marketValueView = (TextView) findViewById(R.id.tv_aution_detail_market_value);
		userMoneyView.setText("¥" + lotDetail.getForusermoney());
		marketValueView.setText("¥" + lotDetail.getMarketvalues());
		browseCountView.setText(lotDetail.getBrowers());
		showLevelIcons((ViewGroup) layoutShopStars, lotDetail.getShopstar());
		// Shop follow status is requested here and not in checkUserStatus, because it needs the
		// shopId assigned above.
		if (isLoggedIn()) {
			checkShopAttention();
		}
		// Called last, so the carousel gets the image list after the certificate images have been
		// appended.
		setupImageCycle();
	}

	KeyboardHelper keyboardPriceInput;
	KeyboardHelper keyboardHostingInput;
	private TextView hintView;

	/**
	 * Starts at 0, is then set from the intent in onCreate and from the lot in onDetailLoaded.
	 * fetchCategoryLots sends whichever value is current.
	 */
	int categoryId = 0;

	@Override
	protected void onStart() {
		super.onStart();
		FragmentTransaction trans = fragmentManager.beginTransaction();
		trans.hide(detailFragment);
		trans.commit();
		isDetailHidden = false;
		isHelp = getIntent().getBooleanExtra("isHelp", false);
		isComment = getIntent().getBooleanExtra("isComment", false);
		tab(firstTab);
		if (isHelp) {
			thirdTab.setText("帮助及保障");
		} else {
			thirdTab.setText("评论");
		}
		// The poll timer runs for 60*60*1000 = 3,600,000 ms with a 5,000 ms interval. An existing
		// timer is cancelled and restarted rather than replaced.
		if (pollTimer == null) {
			pollTimer = new ActivityRefreshTimer(this, 60 * 60 * 1000, 5000);
			pollTimer.start();
		} else {
			pollTimer.cancel();
			pollTimer.start();
		}
		// The status checks run on every onStart, so login or deposit changes made in other
		// screens are picked up.
		checkUserStatus();

	}

	@Override
	public void onStop() {
		// Stops polling while the activity is not visible. onStart restarts it.
		pollTimer.cancel();
		super.onStop();
	}

	ActivityRefreshTimer pollTimer;

	final void fetchPriceRecords() {
		// Asks for the first page of three price records with flag "00" and the current token.
		// AuctionPriceCallback handles the result.
		priceQuery.setToken(userPrefs.getString("token", ""));
		priceQuery.setProcode(procode);
		priceQuery.setFlag("00");
		priceQuery.setPage(1);
		priceQuery.setPagesize(3);
		HttpApi.postJsonWithService("/interface/auction/record.shtml", priceQuery, "product", new AuctionPriceCallback(
				this, this));
	}

	private void releaseViews() {
		// Requests are cancelled first, before the views and data that response handlers read are
		// nulled below.
		HttpApi.cancelRequests(this);
		// Releases the image view in each visible grid cell, so images are freed along with the
		// cells.
		for (int i = 0; i < categoryLotGrid.getChildCount(); i++) {
			View childView = categoryLotGrid.getChildAt(i);
			if (childView != null) {
				ViewRecycler.release(childView.findViewById(R.id.iv));
			}
		}
		for (int i = 0; i < shopLotGrid.getChildCount(); i++) {
			View childView = shopLotGrid.getChildAt(i);
			if (childView != null) {
				ViewRecycler.release(childView.findViewById(R.id.iv));
			}
		}

		for (int i = 0; i < commentImageGrid.getChildCount(); i++) {
			View childView = commentImageGrid.getChildAt(i);
			if (childView != null) {
				ViewRecycler.release(childView.findViewById(R.id.simple_postcommit_item_image));
			}

		}
		for (int i = 0; i < commentList.getChildCount(); i++) {
			View childView = commentImageGrid.getChildAt(i);
			if (childView != null) {
				ViewRecycler.release(childView.findViewById(R.id.sdv_shop_head));
				ViewRecycler.release(childView.findViewById(R.id.layout_photos));

			}

		}
		commentEmptyView = null;
		priceLabelView = null;
		lotCountView = null;
		commentTimeView = null;
		commentContentView = null;
		commentNicknameView = null;
		firstTab = null;
		secondTab = null;
		thirdTab = null;
		institutionView = null;
		certifiedView = null;
		currentPriceView = null;
		bidView = null;
		layoutInput = null;
		commentEmptyView = null;
		bidButtonView = null;
		commentNicknameView = null;
		payListener = null;
		certifiedView = null;
		descView = null;
		institutionView = null;
		layoutDetailImages.removeAllViews();
		layoutDetailImages = null;
		layoutImages.removeAllViews();
		layoutImages = null;
		layoutProperties.removeAllViews();
		layoutProperties = null;
		expressionEdit = null;
		amountEdit = null;
		keyboardPriceInput = null;
		keyboardHostingInput = null;
		amountEdit = null;
		ViewRecycler.release(shopPhoto);
		ViewRecycler.release(commentUserPhoto);
		// The carousel handler's pending messages are removed before the carousel is cleared and
		// dropped, so no queued step runs after teardown.
		imageCycle.handler.removeCallbacksAndMessages(null);
		imageCycle.setNull();
		uiHandler.removeCallbacksAndMessages(null);
		shopLots = null;
		categoryLots = null;
		priceQuery = null;
		if (imageUrls != null) {
			imageUrls.clear();
		}
		if (tabViews != null) {
			tabViews.clear();
		}
		if(priceRecords!=null){
			priceRecords.clear();
		}
		priceQuery = null;
		priceRecords = null;
		imageUrls = null;
		tabViews = null;
		uiHandler = null;
		// The poll timer is cancelled again here even though onStop already cancelled it, then
		// dropped.
		pollTimer.cancel();
		pollTimer = null;
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		layoutComment = null;
		layoutHelp = null;
		descView = null;
		layoutShopStars = null;
		layoutCommentStars = null;
		layoutService = null;

		lotDetail = null;
		shopPhoto = null;
		commentUserPhoto = null;
		shopLotGrid = null;
		categoryLotGrid = null;
		imageCycle = null;
		shopLotAdapter = null;
		categoryLotAdapter = null;
		commentList = null;
		propertyGrid = null;
		commentImageGrid = null;
		imageUrls = null;
		tipLayout = null;
		refreshCallback = null;
		// Swaps in an empty layout, so the old view tree is no longer attached to the window.
		this.setContentView(R.layout.cache_empty);
	}

	public void share(View view) {
		SharedPreferences.Editor data = userPrefs.edit();
		// The lot code is stored under "shareCode" with commit, which writes synchronously, so the
		// value is saved before the share screen starts.
		data.putString("shareCode", procode);
		data.commit();
		keyboardPriceInput.hide();
		keyboardHostingInput.hide();
		Intent share = new Intent(this, SelectShareActivity.class);
		// Requires at least one image URL on the lot, because the first one is sent as the share
		// image.
		share.putExtra("imag", lotDetail.getImages().get(0));
		share.putExtra("shopname", lotDetail.getShopname());
		share.putExtra("proname", lotDetail.getProname());
		share.putExtra("procode", lotDetail.getProcode());
		share.putExtra("des", lotDetail.getDescs());
		share.putExtra("shareType", "1");
		startActivityForResult(share, requestCode);
	}

	/**
	 * Raised by payGuaratee and cleared by onOrderResult.
	 */
	boolean isBidSubmitting = false;

	@Override
	public void onEmojiDelete() {
		// A trailing "]" removes the whole bracketed token back to the last "[". For example,
		// "hi[smile]" becomes "hi". Any other last character, or a "]" with no "[", gets a single
		// delete key press. Empty text is left as it is.
		String content = expressionEdit.getText().toString();

		if (!isEmptyText(content)) {
			String lastStr = content.substring(content.length() - 1, content.length());
			if ("]".equals(lastStr)) {
				int deleteIndex = content.lastIndexOf("[");
				if (deleteIndex == -1) {
					KeyEvent mKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
					expressionEdit.onKeyDown(KeyEvent.KEYCODE_DEL, mKeyEvent);
				} else {
					expressionEdit.getText().delete(deleteIndex, content.length());
				}
			} else {
				KeyEvent mKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
				expressionEdit.onKeyDown(KeyEvent.KEYCODE_DEL, mKeyEvent);
			}
		}
	}

	@Override
	public void onEmojiSelected(Emoji emoji) {
		// An emoji is only inserted into an empty field, so at most one is kept. selectedEmoji
		// remembers it for the bid expression sent by submitBid.
		if (isEmptyText(expressionEdit.getText().toString())) {
			selectedEmoji = emoji.getContent();
			try {
				EmojiUtils.insertEmojis(expressionEdit, selectedEmoji, this);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * The last amount reported by the number keyboard. auction reads it instead of the field's
	 * text.
	 */
	String bidAmount;

	@Override
	public void onTextChanged(String amount) {

		bidAmount = amount;
	}

	@Override
	public void onOrderResult(String retCode, String message, String time) {
		// The submitting flag is cleared for any result code. Only "0" counts as success, and any
		// other code shows the returned message.
		isBidSubmitting = false;
		if ("0".equals(retCode)) {

			layoutPriceButtons.setVisibility(View.GONE);
			layoutInput.setVisibility(View.GONE);
			layoutBidButtons.setVisibility(View.VISIBLE);
			// If the auction has not started yet, the bid controls are disabled after a successful
			// payment.
			if (saleStartTime > serverTime) {
				bidView.setEnabled(false);
				bidView.setClickable(false);
				currentPriceView.setEnabled(false);
				currentPriceView.setClickable(false);
				currentPriceView.setBackground(getResources().getDrawable(R.drawable.btn_photo_ok));
				bidButtonView.setEnabled(false);
				bidButtonView.setClickable(false);
				bidButtonView.setBackground(getResources().getDrawable(R.drawable.btn_photo_ok));
			}
			showInfoDialog("报名成功");

		} else {
			showErrorDialog(message);
		}
	}

	public void auction(View view) {
		// The input is hidden and the field cleared before sending. bidAmount keeps the value
		// reported earlier, so it is still sent.
		hideInput();
		amountEdit.setText("");
		// isHostingBid, set by tvAutoPrice, decides between a plain bid and a hosting maximum
		// posted to sethostingbid.
		if (!isHostingBid) {
			submitBid(bidAmount, selectedEmoji);
		} else {
			Map<String, String> bidParams = new HashMap<String, String>();
			bidParams.put("token", userPrefs.getString("token", ""));
			bidParams.put("productcode", procode);
			// bidAmount is whatever the number keyboard last reported through onTextChanged. It can
			// be null if nothing was entered.
			bidParams.put("maxvalue", bidAmount);
			HttpApi.postJsonWithService("/interface/user/sethostingbid", bidParams, "user", new HostingInfoCallback(this,
					this));
		}

	}

	@Override
	public void onKeyboardHidden() {
		// Restores the bid buttons when the keyboard closes, but unlike hideInput it leaves the
		// input row and status label unchanged.
		layoutKeyboard.setVisibility(View.GONE);
		layoutBidButtons.setVisibility(View.VISIBLE);
	}

	void submitBid(String amount, String realName) {
		hideInput();
		// Uses the dialog created in showLoadingAndFetch.
		loadingDialog.show();
		Map<String, String> bidParams = new HashMap<String, String>();
		bidParams.put("token", userPrefs.getString("token", ""));
		bidParams.put("procode", procode);
		bidParams.put("amount", amount);
		// The second parameter is the emoji content from onEmojiSelected, or "0" from tvPrice100,
		// encoded by ExpressionUtils.
		bidParams.put("expression", ExpressionUtils.encode(realName));
		// confirm=1 is only added when isConfirmBid is set. A fresh map never contains the key, so
		// the other branch leaves the request without it.
		if (isConfirmBid) {
			bidParams.put("confirm", "1");
		} else {
			bidParams.remove("confirm");
		}

		HttpApi.postJsonWithService("/interface/auction/doauction.shtml", bidParams, "product",
				new LotDetailRefreshCallback(this, this));
	}

	@Override
	public void onActionKey(String amount) {
		// Both keyboard action keys ignore the amount they pass in. auction uses bidAmount from
		// onTextChanged instead.
		auction(null);
	}

	@Override
	public void onSecondaryActionKey(String amount) {
		auction(null);
	}

	/**
	 * 检测用户有无交保证金等
	 */
	private void checkUserStatus() {
		// All three checks need the token, so none of them is sent for a user who is not logged
		// in.
		if (isLoggedIn()) {
			checkRegistration();
			checkLotAttention();
			checkTrusteeship();

		}
	}

	private void subscribeLot(Map<String, String> attention) {
		// The shared loading dialog is shown before the toggle request. FollowCallback receives
		// the outcome.
		loadingDialog.show();
		HttpApi.postJsonWithService("/interface/auction/subscribe2", attention, "product", new FollowCallback(this, this));
	}

	private void attentionShop(Map<String, String> focus) {
		loadingDialog.show();
		HttpApi.postJsonWithService("/interface/user/attention.shtml", focus, "user", new AttentionToggleCallback(this,
				this));
	}

	private void checkTrusteeship() {

		// The shared loading dialog is shown here, so this check must not run before
		// showLoadingAndFetch has created it.
		loadingDialog.show();
		Map<String, String> trusteeShipParam = new HashMap<String, String>();
		trusteeShipParam.put("token", userPrefs.getString("token", ""));
		trusteeShipParam.put("procode", procode);
		HttpApi.postJsonWithService("/interface/auction/istrusteeship.shtml", trusteeShipParam, "product",
				new HostingStatusCallback(this, this));
	}

	private void checkRegistration() {
		// Asks whether the user is registered for this lot, and the answer goes to
		// AuctionCompleteCallback.
		Map<String, String> registerParam = new HashMap<String, String>();
		registerParam.put("token", userPrefs.getString("token", ""));
		registerParam.put("procode", procode);
		HttpApi.postJsonWithService("/interface/auction/isregister.shtml", registerParam, "product",
				new AuctionCompleteCallback(this, this));
	}

	boolean isFirstLoad = true;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void tvPrice100(View view) {

		// A user who already holds the highest bid gets a confirmation dialog. Anyone else submits
		// currentPrice at once with confirm=1.
		if (!isEmptyText(userId) && userId.equals(maxPriceUserId)) {
			isPrice100Pending = false;
			AlertDialog.Builder bidDialog = new AlertDialog.Builder(this, 3);
			bidDialog.setTitle("提示");
			bidDialog.setMessage("你已是当前最高价，是否继续出价");
			bidDialog.setPositiveButton("确定", new ConfirmBidDialogListener(this));
			bidDialog.setNegativeButton("取消", new BidDialogCancelListener(this));
			bidDialog.create().show();
		} else {
			String mes = "是否出价";
			mes += currentPrice;
			isPrice100Pending = true;
			isConfirmBid = true;
			submitBid(currentPrice, "0");

		}

	}

	PropertyAdapter propertyAdapter;

	private TextView descView;

	private OrderResultListener payListener;

	public void tuoGuan(View view) {
		// isHosting picks the action. An active hosting bid is cancelled through
		// cancelhostingbid.shtml, otherwise tvAutoPrice is called with a null view, which opens
		// the hosting keyboard.
		if (isHosting) {
			Map<String, String> cancelParams = new HashMap<String, String>();
			cancelParams.put("token", userPrefs.getString("token", ""));
			cancelParams.put("productcode", procode);
			HttpApi.postJsonWithService("/interface/user/cancelhostingbid.shtml", cancelParams, "user",
					new HostingButtonCallback(this, this, view));
		} else {
			tvAutoPrice(null);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void tvAutoPrice(View view) {

		// This test only rules out a null userId, so when userId and maxPriceUserId are both still
		// empty strings the confirmation dialog is shown.
		if (userId != null && userId.equals(maxPriceUserId)) {
			AlertDialog.Builder bidDialog = new AlertDialog.Builder(this, 3);
			bidDialog.setTitle("提示");
			bidDialog.setMessage("你当前已是最高价，是否继续出价?");
			bidDialog.setPositiveButton("确定", new LotDetailDialogListener(this, view));
			bidDialog.setNegativeButton("取消", new DialogCancelListener(this));
			bidDialog.create().show();
		} else {
			// A null view means a hosting bid, because tuoGuan passes null. A real button passes
			// its view and gets the plain price keyboard.
			if (view == null) {
				isHostingBid = true;
			} else {
				isHostingBid = false;
			}
			layoutBidButtons.setVisibility(View.GONE);
			layoutPriceButtons.setVisibility(View.GONE);
			layoutKeyboard.setVisibility(View.VISIBLE);
			if (isHostingBid) {
				keyboardHostingInput.show();
			} else {
				keyboardPriceInput.show();
			}

			layoutInput.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Holds the empty bean from fetchDetail until the response fills it, and is nulled in
	 * releaseViews.
	 */
	LotDetailBean lotDetail;

	@Override
	public void tvRight(View v) {
		showToast("你将前往分类");
	}

	/**
	 * Set by tvAutoPrice and read by auction to choose between the plain bid and the hosting
	 * request.
	 */
	boolean isHostingBid = false;

	private ScrollView scrollView;

	public void sameLot(View view) {
		Intent lot = new Intent(this, MoreAuctionDetailActivity.class);
		// Integer.valueOf throws if the lot's category is not numeric. clsName comes from the
		// launching intent.
		lot.putExtra("category", Integer.valueOf(lotDetail.getCategory()));
		lot.putExtra("clsname", clsName);
		startActivity(lot);

	}

}
