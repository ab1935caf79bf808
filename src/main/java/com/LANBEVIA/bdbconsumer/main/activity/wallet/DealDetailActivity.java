/*
 * Lists either wallet trade records or frozen-fund records, depending on the "type" extra, in a
 * pull-to-refresh list. The list is filtered by a date window, which starts as the last seven
 * days, and by a trade-type code. onCreate picks the endpoint and title, then initViews builds
 * three popups (a filter list, a frozen-record card and a summary card) and requests the first
 * page. requestDealList posts the page, page size, date window and filter. Header pulls reset to
 * page one, footer pulls move to the next page, and onDealListLoaded ends the refresh and rebinds
 * the adapter. showFrozenDetail reads frozenBean, so a frozen record must be loaded into it first,
 * and every popup dims the window to 70% alpha when shown.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.DealDetailBean;
import com.LANBEVIA.bdbconsumer.base.entity.DealListBean;
import com.LANBEVIA.bdbconsumer.base.entity.FrozenBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.DealDetailAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealDetailActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
    private String listUrl;
    String dealType;
    private boolean frozenMode;
    String startDate;
    String endDate;
    /**
     * Trade-type code sent as "tradetype" with every list request; "0" is the starting value.
     */
    String tradeTypeFilter = "0";
    /**
     * Appended to the yyyy-MM-dd start and end dates so the window runs from 00:00:01 on the first
     * day to 23:59:59 on the last day.
     */
    private String startTimeSuffix = " 00:00:01";
    private String endTimeSuffix = " 23:59:59";
    DealListBean dealListBean = new DealListBean();
    FrozenBean frozenBean;
    List<DealDetailBean> dealItems = new ArrayList<DealDetailBean>();
    LinearLayout headerLayout;
    private ImageView productImage;
    private ImageView statusIcon;
    private TextView rightText;
    private TextView updateTimeText;
    private TextView amountText;
    private TextView typeTitleText;
    private TextView typeActionLabel;
    private TextView frozenTitleText;
    private TextView frozenBalanceLabel;
    private TextView walletBalanceLabel;
    private TextView productNameText;
    private TextView orderNoText;
    private TextView createTimeText;
    private TextView summaryAmountText;
    private TextView walletText;
    private TextView walletLabelText;
    private LinearLayout updateTimeRow;
    private PopupWindow summaryPopup;
    private PopupWindow frozenDetailPopup;
    PopupWindow sortPopup;
    private PullToRefreshView refreshView;
    ListView dealListView;
    private ListView sortListView;
    TextView startDateText;
    TextView endDateText;
    TextView summaryTypeText;
    TextView summaryStatusText;
    TextView summaryDateText;
    TextView summaryTimeText;
    TextView summaryAmountTextTwo;
    TextView titleText;
    /**
     * Id of the view that opened the date picker, stored by pickDate before the picker is shown.
     */
    int pickedViewId;
    private DealDetailBean dealRequest;
    DealDetailAdapter dealAdapter;
    String extraText;
    /**
     * List index that a load-more jumps back to; only the footer branch of onDealListLoaded
     * changes it.
     */
    private int scrollPosition = 0;
    /**
     * Each page holds 10 records, and pageIndex is 1-based.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * True for header refreshes and for the first load, false after a footer pull;
     * onDealListLoaded uses it to choose whether to restore the scroll position.
     */
    boolean refreshing = true;

    /**
     * Binds the activity views, inflates the three popups and their inner views, sets the default
     * date window, and then fires the first list request, so every view used by the later methods
     * exists before any data arrives.
     */
    private void initViews() {
        rightText = (TextView) findViewById(R.id.tv_right);

        View sortView = getLayoutInflater().inflate(R.layout.deal_sort_popup, null, false);
        sortListView = (ListView) sortView.findViewById(R.id.lv_deal_sort);
        // The filter popup is a third of the screen width and as tall as its rows.
        sortPopup = new PopupWindow(sortView, (int) (ScreenUtil.getScreenWidth(this) * 0.33), ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setOutsideTouchable(true);
        // Filter rows come from the filter_actions string array, one row per entry.
        sortListView.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_item_sort, getResources().getStringArray(R.array.filter_actions)));
        sortListView.setOnItemClickListener(new DealFilterItemClickListener(this));

        refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        headerLayout = (LinearLayout) findViewById(R.id.ll_error);
        // The frozen-record fields are looked up inside this inflated card layout, not in the
        // activity layout, so they exist only inside frozenDetailPopup.
        View view = getLayoutInflater().inflate(R.layout.frozen_detail_dialog, null, false);
        frozenTitleText = (TextView) view.findViewById(R.id.tv_orderno);
        productNameText = (TextView) view.findViewById(R.id.tv_money);
        orderNoText = (TextView) view.findViewById(R.id.tv_type);
        typeActionLabel = (TextView) view.findViewById(R.id.tv_name);
        amountText = (TextView) view.findViewById(R.id.tv_frzoen_time);
        frozenBalanceLabel = (TextView) view.findViewById(R.id.tv_frzoenmoney);
        typeTitleText = (TextView) view.findViewById(R.id.tv_cash_name);
        summaryAmountText = (TextView) view.findViewById(R.id.tv_cashmoney);
        walletBalanceLabel = (TextView) view.findViewById(R.id.tv_cashmoney_name);
        createTimeText = (TextView) view.findViewById(R.id.tv_createtime);
        updateTimeText = (TextView) view.findViewById(R.id.tv_updatetime);
        walletLabelText = (TextView) view.findViewById(R.id.tv_cash_type);
        walletText = (TextView) view.findViewById(R.id.tv_proname);
        updateTimeRow = (LinearLayout) view.findViewById(R.id.ll_updatetime);
        productImage = (ImageView) view.findViewById(R.id.iv_assign_delivered);
        statusIcon = (ImageView) view.findViewById(R.id.iv_frozen_status);
        View summaryView = getLayoutInflater().inflate(R.layout.deal_summary_dialog, null, false);
        summaryTypeText = (TextView) summaryView.findViewById(R.id.tv_title);
        summaryStatusText = (TextView) summaryView.findViewById(R.id.tv_message);
        summaryDateText = (TextView) summaryView.findViewById(R.id.tv_summary_date);
        summaryTimeText = (TextView) summaryView.findViewById(R.id.tv_summary_time);
        summaryAmountTextTwo = (TextView) summaryView.findViewById(R.id.tv_summary_amount);
        // The frozen-record card spans 90% of the screen width, and the summary card below spans
        // 80%.
        frozenDetailPopup = new PopupWindow(view, (int) (ScreenUtil.getScreenWidth(this) * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        frozenDetailPopup.setFocusable(true);
        frozenDetailPopup.setOnDismissListener(new DealSortDismissListener(this));
        sortPopup.setFocusable(true);
        sortPopup.setOnDismissListener(new DealDateDismissListener(this));
        summaryPopup = new PopupWindow(summaryView, (int) (ScreenUtil.getScreenWidth(this) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        summaryPopup.setFocusable(true);
        summaryPopup.setOnDismissListener(new DealFilterDismissListener(this));
        titleText = (TextView) findViewById(R.id.tv_toolbar_title);
        // Default window: the start is seven days before today and the end is today, both
        // formatted as yyyy-MM-dd.
        endDate = todayDate();
        startDate = weekAgoDate();
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        startDateText = (TextView) findViewById(R.id.tv_datein);
        endDateText = (TextView) findViewById(R.id.tv_dateto);

        // The labels carry the 起 (from) and 止 (to) prefixes, so they read as "起" plus the start
        // date and "止" plus the end date.
        startDateText.setText("起" + startDate);
        endDateText.setText("止" + endDate);
        dealListView = (ListView) findViewById(R.id.lv_deal);
        dealListView.setOnItemClickListener(new DealDetailItemClickListener(this));

        // The first page is requested with pageIndex 1 and refreshing still true.
        requestDealList();

    }

    /**
     * Replaces frozenBean with a new empty bean, then posts the token and the frozen order number
     * to the frozen-record detail endpoint, with the loading dialog shown while the request runs.
     */
    final void requestFrozenDetail(String orderno) {
        frozenBean = new FrozenBean();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", prefs.getString("token", ""));
        params.put("frzoenorderno", orderno);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/cash/frozenrecorddetail", params, "cash", new DealDetailInfoCallback(this, this));
    }

    /**
     * Fills the frozen-record card from frozenBean: the record itself comes from getFrozen() and
     * the product from the first entry of getProds().
     */
    final void showFrozenDetail() {
        frozenTitleText.setText("冻结详情");

        FrozenBean frozen = frozenBean.getFrozen();
        FrozenBean product;
        // When there are no products, an empty FrozenBean is used so the image and name lookups
        // below still have an object to read.
        if (frozenBean.getProds().size() > 0) {
            product = frozenBean.getProds().get(0);
        } else {
            product = new FrozenBean();
        }
        String productImageUrl = product.getImgurl();
        // A blank image URL shows the launcher icon; otherwise the universal image loader loads
        // the URL into the view.
        if (isBlank(productImageUrl)) {
            productImage.setImageResource(R.drawable.ic_launcher);
        } else {
            ImageLoader.getInstance().displayImage(productImageUrl, productImage);
        }
        // The shown amount is the frozen part plus the cash part; for example, 30.0 frozen and
        // 20.0 cash gives "¥ 50.0" in both amount fields.
        double money = frozen.getFrzoenmoney() + frozen.getCashmoney();
        amountText.setText("¥ " + money);
        summaryAmountText.setText("¥ " + money);
        String productName = product.getProname();
        // A record with no product name is labelled 提现 (withdrawal).
        if (isBlank(productName)) {
            productNameText.setText("提现");
        } else {
            productNameText.setText("" + product.getProname());
        }
        orderNoText.setText("" + frozen.getFrzoenorderno());
        frozenBalanceLabel.setText("冻结余额");
        walletBalanceLabel.setText("到钱包余额");
        walletText.setText("到钱包");
        walletLabelText.setText("到钱包");
        // Type codes 0 to 5 each set a matching pair of release and freeze labels. Type 3 also
        // changes the destination label to 到银行卡 (to bank card). Any other code leaves both labels
        // with the text they already had.
        switch (frozen.getType()) {
            case 0:
                typeTitleText.setText("保证金解冻");
                typeActionLabel.setText("保证金冻结");
                break;
            case 1:
                typeTitleText.setText("交易货款解冻");
                typeActionLabel.setText("交易货款冻结");
                break;
            case 2:
                typeTitleText.setText("退回货款解冻");
                typeActionLabel.setText("退回货款冻结");
                break;
            case 3:
                walletLabelText.setText("到银行卡");
                typeTitleText.setText("提现解冻");
                typeActionLabel.setText("提现冻结");
                break;
            case 4:
                typeTitleText.setText("一元购保证金解冻");
                typeActionLabel.setText("一元购保证金冻结");
                break;
            case 5:
                typeTitleText.setText("一元购货款解冻");
                typeActionLabel.setText("一元购货款冻结");
                break;
            default:
                break;
        }
        createTimeText.setText(TimeUtils.formatDateTime(frozen.getCreatetime()));
        // The status is compared as text, so the check works whatever numeric type getStatus
        // returns. Status 0 hides the update row and the status icon. Status 1 shows them, with
        // 未知时间 (unknown time) when no update time is present.
        if ("0".equals(String.valueOf(frozen.getStatus()))) {
            updateTimeRow.setVisibility(View.GONE);
            statusIcon.setVisibility(View.GONE);
        } else if ("1".equals(String.valueOf(frozen.getStatus()))) {
            if (frozen.getUpdatetime() == null) {
                updateTimeText.setText("未知时间");
            } else {
                // The update time is converted with Long.valueOf before it is formatted.
                updateTimeText.setText(TimeUtils.formatDateTime(Long.valueOf(frozen.getUpdatetime())));
            }
            updateTimeRow.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.VISIBLE);
        }
        // Dim the window while the popup is shown
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        // The card is centred vertically and pushed right by 2% of the screen width; on a
        // 1080-pixel screen that is 21 pixels, next to a card 972 pixels wide.
        frozenDetailPopup.showAtLocation(dealListView, Gravity.CENTER_VERTICAL, (int) (ScreenUtil.getScreenWidth(this) * 0.02), 0);
    }

    /**
     * Dims the window and shows the summary card at the same place as the frozen-record card. The
     * texts in the card are not set here.
     */
    final void showSummaryPopup() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        summaryPopup.showAtLocation(dealListView, Gravity.CENTER_VERTICAL, (int) (ScreenUtil.getScreenWidth(this) * 0.02), 0);
    }

    /**
     * Builds a fresh request bean on each call. Both date bounds are set only when startDate is
     * not blank, and endDate is then used as it stands.
     */
    final void requestDealList() {
        dealRequest = new DealDetailBean();
        if (!isBlank(startDate)) {
            dealRequest.setBtime(startDate + startTimeSuffix);
            dealRequest.setEtime(endDate + endTimeSuffix);
        }
        dealRequest.setPage(pageIndex);
        dealRequest.setPagesize(pageSize);
        dealRequest.setTradetype(tradeTypeFilter);
        dealRequest.setToken(prefs.getString("token", ""));
        progressDialog.show();
        // The endpoint is the listUrl chosen in onCreate, and the reply is handed to a new
        // DealDetailListCallback bound to this activity.
        HttpApi.postJsonWithService(listUrl, dealRequest, "cash", new DealDetailListCallback(this, this));
    }

    /**
     * Ends both the header and the footer refresh indicators, since either one may have started
     * the request. It then dismisses the loading dialog and rebinds the adapter when one exists.
     */
    final void onDealListLoaded() {
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (dealAdapter != null) {
            // Setting the adapter again puts the list back at the top, which is why the load-more
            // branch then calls setSelection.
            dealListView.setAdapter(dealAdapter);
            if (refreshing) {
                dealAdapter.notifyDataSetChanged();
            } else {
                // After loading more, keep the list at the previous end
                dealAdapter.notifyDataSetChanged();
                // Jumps to the index saved by the previous load-more, then saves the current item
                // count for the next one. For example, the first load-more jumps to 0 and stores
                // 20 if dealItems then holds 20 items.
                dealListView.setSelection(scrollPosition);
                scrollPosition = dealItems.size();
            }
        }
    }

    /**
     * Today's date in the default time zone, as yyyy-MM-dd.
     */
    private String todayDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(Calendar.getInstance().getTime());
    }

    /**
     * Calendar.add moves back seven days and handles month and year rollover, so the first days of
     * a month give a date in the month before.
     */
    private String weekAgoDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -7);
        return format.format(calendar.getTime());
    }

    /**
     * Load-more before any adapter exists starts at page 1 instead of advancing; otherwise it asks
     * for the next page.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshing = false;
        if (dealAdapter == null) {
            pageIndex = 1;
        } else {
            pageIndex = (pageIndex + 1);
        }
        requestDealList();
    }

    /**
     * Pull-down always reloads from page 1 and turns the scroll restore off.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshing = true;
        pageIndex = (1);
        requestDealList();
    }

    /**
     * Dismisses both cards because either one may be open; PopupWindow.dismiss does nothing on a
     * popup that is not showing.
     */
    public void close(View view) {
        summaryPopup.dismiss();
        frozenDetailPopup.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal);
        onStatusChanged(R.color.action_bar);
        dealType = getIntent().getStringExtra("type");
        // Type "0" lists trade records and shows the wallet message. Type "1" lists frozen
        // records.
        if ("0".equals(dealType)) {
            frozenMode = false;
            setTitleText(getResources().getString(R.string.wallet_title));
            showErrorMessage(getResources().getString(R.string.wallet_message));
            listUrl = "/interface/cash/tradrecords.shtml";
        } else if ("1".equals(dealType)) {
            listUrl = "/interface/cash/frozenrecord";
            setTitleText(getResources().getString(R.string.frozen_title));
            frozenMode = true;
        }
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading_data));
        initViews();

    }

    @Override
    protected void onDestroy() {
        // Pending HTTP requests tied to this activity are cancelled first, and only then are the
        // views, popups and data references set to null.
        HttpApi.cancelRequests(this);
        sortListView = null;
        startDateText = null;
        endDateText = null;
        dealItems.clear();
        dealListBean = null;
        dealItems = null;
        dealAdapter = null;
        summaryPopup = null;
        frozenDetailPopup = null;
        sortPopup = null;
        refreshView = null;
        dealListView = null;
        frozenBean = null;
        sortListView = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void pickDate(View view) {
        pickedViewId = view.getId();
        DealDatePickerFragment datePicker = new DealDatePickerFragment(this);
        datePicker.show(getFragmentManager(), "datePicker");
    }

    @Override
    public void tvRight(View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        sortPopup.showAsDropDown(rightText);
    }

}
