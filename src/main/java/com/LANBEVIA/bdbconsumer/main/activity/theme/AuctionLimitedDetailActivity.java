/*
 * Shows one limited-time auction activity: a countdown to its start or end, two status tabs, three
 * sort tabs and a paged lot grid with pull-to-refresh. onCreate builds the rule popup and reads
 * category, then initViews wires the views and loadActivityInfo requests today's activity through
 * LimitedDetailInfoCallback. Each later load goes through startCountdownAndLoad, which refreshes
 * currentTime and restarts the single SaleCountdownTimer from activityInfo's start and end times.
 * It then posts the lot query with activeId, flag, sortCode, category and page.
 * startCountdownAndLoad reads activityInfo, so it depends on loadActivityInfo having created that
 * bean.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.LimitedActivityBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotList;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.LANBEVIA.bdbconsumer.base.view.CountTextView;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionLimitedDetailActivity extends CommonActivity implements OnHeaderRefreshListener,
OnFooterRefreshListener{

    /**
     * The two status tabs. tvChoice highlights the tapped one and picks flag from its index.
     */
    private List<TextView> statusTabs;
    /**
     * The three sort tabs, recoloured by index in updateTabColors.
     */
    private List<TextView> timeTabs;
    List<LotDetailBean> lotDetails =new ArrayList<LotDetailBean>();
    PullToRefreshView refreshView;
    /**
     * Sort code sent as "sort". onCreate sets it to "10", and it changes in tvSecChoice or when
     * the second status tab is picked.
     */
    private String sortCode;//排序方式
    /**
     * Starts at "21". tvChoice sets "21" or "22" for the first status tab depending on isHot, and
     * "23" for the second.
     */
    private String flag="21";//商品状态
    private int page=1;
    boolean headerRefresh =true;
    private ImageView statusImage;//排序方向的图标
    /**
     * Toggle for the middle sort tab. It starts false, so the first tap flips it to true and sorts
     * with "10".
     */
    private boolean showAll =false;//是否升序

    private TextView statusLabel;//状态
    TextView countdownLabel;//距离开始时间和结束时间文字显示
    TextView countdownValue;//天时分秒的倒计时
    GridView productGrid;//商品的列表
    TextView emptyText;//空数据的统一提示
    LinearLayout headerLayout;//点击商品的布局
    private PopupWindow rulePopup;//活动说明
    private View ruleView;//活动说明
    private TextView ruleTitle;//活动说明的标题
    private TextView subTextOne;//子布局的文字的提示
    TextView subTextTwo;//子布局的文字的提示
    private TextView tabFirst;//切换数据
    private TextView tabSecond;//切换数据
    private TextView tabSecondTime;//切换数据-最新
    private TextView tabThirdTime;//切换数据-即将

    private TextView statusValue;//状态分割
    int activeId;//活动id
    LimitedActivityBean activityInfo;//活动的详情
    private String category;
    /**
     * Set by setupCountdown. It is true only while currentTime is strictly between start and end,
     * and tvChoice reads it to pick flag.
     */
    boolean isHot=false;//是否热拍中
    /**
     * Milliseconds handed to the timer in the before-start and running cases.
     */
    private long countdownMillis=0;//倒计时时长
    long currentTime;
    LotList lotList;//商品列表信息集合
    AuctionListAdapter lotListAdapter;//商品列表适配器
    SaleCountdownTimer countdownTimer;//倒计时
    /**
     * End minus start, recomputed by each setupCountdown. For example, 10:00 to 12:00 gives
     * 7,200,000.
     */
    long durationMillis=0;//开始到结束的时间的差值
    private WindowManager.LayoutParams windowParams;//获取当前窗口的属性

    /**
     * Colours the tab at selectedIndex with btn_normal and the rest with handles. An index outside
     * 0 to 2 leaves every tab in handles.
     */
    private void updateTabColors(int selectedIndex) {
        for (int i = 0; i < timeTabs.size(); i++) {
            if (i == selectedIndex) {
                timeTabs.get(i).setTextColor(getResources().getColor(R.color.btn_normal));
            } else {
                timeTabs.get(i).setTextColor(getResources().getColor(R.color.handles));
            }
        }
    }
    /**
     * True shows statusValue, hides countdownLabel with INVISIBLE so it keeps its space, and
     * removes countdownValue with GONE. False reverses that.
     */
    private void toggleCountdownViews(boolean showCountdown) {
        if (showCountdown) {
            statusValue.setVisibility(View.VISIBLE);
            countdownLabel.setVisibility(View.INVISIBLE);
            countdownValue.setVisibility(View.GONE);
        } else {
            statusValue.setVisibility(View.GONE);
            countdownLabel.setVisibility(View.VISIBLE);
            countdownValue.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs from onDestroy before super. It clears each grid cell's tag, stops its CountTextView,
     * recycles its lot image and empties the cell. It then clears the tab and lot lists, cancels
     * the activity countdown and swaps in an empty layout.
     */
    private void releaseResources()
    {

        HttpApi.cancelRequests(this);
        int types=productGrid.getChildCount();
        for (int i =0;i<types;i++){
            View rl= productGrid.getChildAt(i);
            if(rl!=null){
                rl.setTag("");
                CountTextView countTextView=(CountTextView)rl.findViewById(R.id.lyn_time);
                countTextView.stopCountdown();
                View imageView=rl.findViewById(R.id.iv_lot_image);
                ViewRecycler.recycle(imageView);
                ViewGroup vg=(ViewGroup)rl;
                vg.removeAllViews();
            }
        }
        productGrid.removeAllViewsInLayout();

        statusTabs.clear();
        timeTabs.clear();
        lotDetails.clear();
        emptyText=null;
        ruleTitle=null;
        headerLayout=null;
        productGrid=null;
        lotList=null;
        lotListAdapter=null;
        rulePopup=null;
        ruleView=null;
        if(countdownTimer!=null){
            countdownTimer.cancel();
            countdownTimer=null;
        }
        countdownValue=null;
        activityInfo=null;
        refreshView=null;

        AuctionLimitedDetailActivity.this.setContentView(R.layout.activity_empty_layout);
    }
    /**
     * Creates progressDialog before loadActivityInfo shows it, so the order inside this method
     * matters.
     */
    private void initViews() {
        statusImage=(ImageView)findViewById(R.id.iv_status);
        statusTabs = new ArrayList<TextView>();
        timeTabs = new ArrayList<TextView>();

        progressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.lpgin_loading));
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        emptyText=(TextView)findViewById(R.id.tv_activity_limited_alert);
        subTextOne=(TextView)findViewById(R.id.tv_activity_center);
        subTextTwo=(TextView)findViewById(R.id.tv_activity_desc);

        statusValue=(TextView)findViewById(R.id.tv_status);
        countdownLabel=(TextView)findViewById(R.id.tv_txt_distance);//离现在开始或结束多长时间
        countdownValue=(TextView)findViewById(R.id.tv_hours);//具体怎么进行的离现在的距离

        //两个状态的切换
        statusLabel=(TextView)findViewById(R.id.tv_current);
        // statusLabel is also the first status tab, and setupCountdown relabels it.
        tabSecond=(TextView)findViewById(R.id.tv_hot);
        statusTabs.add(statusLabel);
        statusTabs.add(tabSecond);

        //三个排序的切换
        tabFirst=(TextView)findViewById(R.id.tv_random);
        tabSecondTime=(TextView)findViewById(R.id.tv_asc);
        tabThirdTime=(TextView)findViewById(R.id.tv_tomorrow);


        timeTabs.add(tabFirst);
        timeTabs.add(tabSecondTime);
        timeTabs.add(tabThirdTime);


        headerLayout=(LinearLayout)findViewById(R.id.ll_survey_horizontal);


        productGrid = (GridView) findViewById(R.id.gv_lot);
        productGrid.setOnItemClickListener(new LimitedDetailItemClickListener(this));

        emptyText.setText("没有找到相关数据");
        page=1;
        headerRefresh=true;
        loadActivityInfo();

    }

    /**
     * Posts an empty parameter map. activityInfo is replaced with an empty bean before the
     * request.
     */
    private void loadActivityInfo(){
        activityInfo=new LimitedActivityBean();
        Map<String,String> params=new HashMap<>();
      progressDialog.show();
        HttpApi.postJsonWithService("/interface/activity/todayxsg",params,"activity",new LimitedDetailInfoCallback(this,AuctionLimitedDetailActivity.this));
    }

    /**
     * Every refresh, pull-up and tab switch comes through here, so the countdown is recomputed
     * before each lot load. currentTime is the device clock plus the saved "service_time" offset,
     * which is 0 if never saved.
     */
    final void startCountdownAndLoad(){
        currentTime= Calendar.getInstance().getTimeInMillis()+serviceTimePrefs.getLong("service_time",0L);

        setupCountdown();//返回当前状态

        progressDialog.show();
        loadLots();
    }


    /**
     * Cancels any running timer so only one ticks, then picks one of three cases from currentTime.
     * Before start it counts to start. Strictly between start and end it counts to end plus five
     * minutes. Otherwise it counts to the next day's start. For example, with start 10:00 and end
     * 12:00, at 09:30 it counts 30 min, at 11:00 it counts 65 min, and at 13:00 it counts 21 h.
     */
    private void setupCountdown() {
        if(countdownTimer!=null){
            countdownTimer.cancel();
        }
        TimeUtils.formatHourMinute(activityInfo
                .getStarttime());//开始时间
        TimeUtils.formatHourMinute(activityInfo
                .getEndtime());//结束时间
        durationMillis=activityInfo.getEndtime()-activityInfo.getStarttime();
        if (currentTime<activityInfo.getStarttime()) {
            countdownMillis = activityInfo.getStarttime()- currentTime;
            countdownLabel.setText("距开始时间:");
            statusLabel.setText("即将开始");
            isHot=false;
            countdownTimer = new SaleCountdownTimer(AuctionLimitedDetailActivity.this,countdownMillis,AppConfig.COUNTDOWN_INTERVAL);
            countdownTimer.start();

        }else if (currentTime>activityInfo.getStarttime()
                && currentTime<activityInfo.getEndtime()) {
              countdownMillis = activityInfo.getEndtime()- currentTime+300000;//结束时间后再延5分钟
              countdownLabel.setText("距结束时间:");
              statusLabel.setText("热拍中");
              isHot=true;
              countdownTimer = new SaleCountdownTimer(AuctionLimitedDetailActivity.this,countdownMillis, AppConfig.COUNTDOWN_INTERVAL);
              countdownTimer.start();
        }else {
            countdownLabel.setText("距开始时间:");
            statusLabel.setText("即将开始");
            // 86,400,000 ms is 24 h, so the target is the same start time one day later.
            long remainingMillis = activityInfo.getStarttime()+86400000- currentTime;
            isHot=false;
            countdownTimer = new SaleCountdownTimer(AuctionLimitedDetailActivity.this,remainingMillis, AppConfig.COUNTDOWN_INTERVAL);
            countdownTimer.start();
        }
    }





    /**
     * category is sent only when not blank. activeId and page are sent as strings. Unlike the
     * other lot queries, this one uses postJsonV14 with a plain map. lotList is replaced before
     * the request.
     */
    private void loadLots() {
        Map<String,String> params=new HashMap<>();
        progressDialog.show();
        params.put("activeid", String.valueOf(activeId));
        params.put("flag",flag);
        params.put("sort",sortCode);
        if(!isBlank(category))
            params.put("category",category);

        params.put("page", String.valueOf(page));
       lotList = new LotList();
        HttpApi.postJsonV14("/interface/auction/query.shtml", params, "product", new LimitedDetailListCallback(this,AuctionLimitedDetailActivity.this));
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Until lotListAdapter exists, a pull-up asks for page 1 again.
        headerRefresh=false;
        if(lotListAdapter==null)
            page=1;
        else page++;
        startCountdownAndLoad();

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        headerRefresh=true;
        page=1;
        startCountdownAndLoad();

    }

    /**
     * Closes the rule popup opened by ruleExplain.
     */
    public void closePay(View paybutton){
          rulePopup.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_activity);
        // Default sort code before any sort tab is tapped.
        sortCode="10";

        ruleView=getLayoutInflater().inflate(R.layout.activity_explain_layout,null,false);

        ruleTitle=(TextView)ruleView.findViewById(R.id.tv_top);
        ruleTitle.setText("活动说明");

        // The rule popup is 80% of the screen width, so 1080 px gives 864 px. It is focusable, so
        // it takes focus while shown.
        rulePopup=new PopupWindow(ruleView, (int)(ScreenUtil.getScreenWidth(this)*0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        rulePopup.setFocusable(true);
        rulePopup.setOnDismissListener(new LimitedDetailDismissListener(this));
        category=getIntent().getStringExtra("category");
        // Window attributes are cached once here, and ruleExplain edits and reapplies this same
        // object.
        windowParams = this.getWindow().getAttributes();
        initViews();

    }

    @Override
    protected void onDestroy() {
        releaseResources();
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

    /**
     * Dims the window to 70% alpha and centres the rule popup over v's window.
     */
    public void ruleExplain(View v){
        windowParams.alpha = 0.7f;
        getWindow().setAttributes(windowParams);
        rulePopup.showAtLocation(v,Gravity.CENTER,0,0);
    }

    /**
     * The nested if without braces still parses as intended: the first else pairs with if(isHot)
     * and the second with if(i==0). Picking the second tab also forces sortCode "11" and resets
     * showAll, so the next tap on the middle sort tab sends "10". Index 1 shows the status text
     * and hides the countdown. Every call reloads from page 1.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void tvChoice(View textview) {

        for(int i=0;i<statusTabs.size();i++){
            if(statusTabs.get(i).getId()==textview.getId()){
                statusTabs.get(i).setBackground(this.getResources().getDrawable(R.drawable.tv_bg_choice));
                statusTabs.get(i).setTextColor(this.getResources().getColor(R.color.btn_checked));
                if(i==0)
                    if(this.isHot)
                        flag= "21";
                    else
                        flag= "22";
                else if(i==1){
                    flag= "23";
                    sortCode="11";
                    showAll=false;
                }

                toggleCountdownViews(i == 1);
            }else
            {
                statusTabs.get(i).setBackground(null);
                statusTabs.get(i).setTextColor(this.getResources().getColor(R.color.secondSelect));
            }
        }
        page=1;
        headerRefresh=true;
        startCountdownAndLoad();
    }

    /**
     * 切换排序方式
     */
    public void tvSecChoice(View view){
        switch (view.getId()){
            case R.id.ll_random:
                statusImage.setVisibility(View.INVISIBLE);//最上面的状态图标
                sortCode="41";
                updateTabColors(0);
                break;
            case R.id.ll_asc:
                statusImage.setVisibility(View.VISIBLE);//最上面的状态图标
                showAll=!showAll;
                if(showAll){
                    statusImage.setImageResource(R.drawable.arrow_up);
                    sortCode="10";//升序
                }else {
                    sortCode="11";//降序
                    statusImage.setImageResource(R.drawable.arrow_down);
                }
                updateTabColors(1);
                break;
            case R.id.ll_tomorrow:
                statusImage.setVisibility(View.INVISIBLE);//最上面的状态图标

                sortCode="12";
                updateTabColors(2);
                break;
            default:
                break;
        }
        page=1;
        headerRefresh=true;
        startCountdownAndLoad();

    }
}
