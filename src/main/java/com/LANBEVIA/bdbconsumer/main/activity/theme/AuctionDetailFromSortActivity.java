/*
 * Shows auction lots of one category in a pull-to-refresh grid, with three state tabs, a classify
 * popup and a two-list option popup that narrow the query. onCreate reads category, fcCode and
 * firstId from the intent and builds both popups, then initViews wires the lists and starts the
 * first lot load and the classify load. Every lot load runs startLoading or reloadLots, then
 * syncServerTime, then queryLots, which sends flag, category, page and the joined filter ids
 * through FromSortLotListCallback. Paging state lives in page and headerRefresh, and filter state
 * in firstId, selectedItems and selectedOptions. releaseResources stops cell countdowns and drops
 * references when the activity is destroyed.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.LotBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotList;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.LANBEVIA.bdbconsumer.base.view.CountTextView;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.SortFilterAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionDetailFromSortActivity extends CommonActivity implements OnHeaderRefreshListener,
OnFooterRefreshListener{
    /**
     * Page number sent with each lot query. Every tab switch, pull-down or filter commit resets it
     * to 1, and each pull-up raises it by one once lotListAdapter exists.
     */
    int page =1;
    /**
     * Lot state code sent as the query flag. tvChoice sets it to "24", "22" or "23" for tab index
     * 0, 1 or 2, so the default matches the first tab.
     */
    String flag="24";
    TextView headerText;//标题
    private TextView tabFirst;//今拍
    private TextView tabSecond;//最新
    private TextView tabThird;
    private TextView titleText;//标题

    private List<TextView> tabViews;
    GridView productGrid;//商品的列表
    PullToRefreshView refreshView;
    AuctionListAdapter lotListAdapter;//列表适配器
    FromSortCategoryAdapter loader;//分类适配器
    private SortFilterAdapter  adapter;//顶部筛选适配器
    Integer category;//商品的分类
    LotList lotList;//竞拍分类商品列表的集合
    List<LotDetailBean> lotDetails =new ArrayList<LotDetailBean>();
    /**
     * True whenever page has just been reset to 1, false for a pull-up load. It is set before each
     * reload.
     */
    boolean headerRefresh =true;
    LinearLayout toolbar;//分类的布局
    String fcCode;//从首页获取当前文字标题
    PopupWindow classifyPopup;//分类的popup
    private PopupWindow optionPopup;//顶部筛选的popup
    private View classifyView;//分类的视图
    private View optionView;//顶部筛选的视图
    GridView classifyGrid;//分类的布局
    private LinearLayout headerLayout;//点击商品的布局
    private LinearLayout contentLayout;//分类布局

    private LinearLayout footerLayout;//分类
    SortBean topSort;//分类的一级
    private ListView firstOptionList;//分类展示的左列表
    ListView secondOptionList;//分类展示的右列表
    long serviceTime;//服务器的时间
    private View selectedView;//当前选中的视图
    SortBean subSort;//二级分类的信息
    String sort;

    /**
     * Ids ticked in the option popup. updateSelectedOption keeps them free of duplicates, and they
     * are cleared whenever the classify popup opens or a sub-classify load starts.
     */
    private List<String>  selectedItems=new ArrayList<>();//顶部筛选的二级集合分类
    private boolean optionChanged=false;//顶部筛选的二级分类变化
    /**
     * Comma-joined copy of selectedItems built by commitOption, appended after firstId in the
     * query param.
     */
    String selectedOptions;//顶部筛选的选中项
    String firstId;//顶部筛选的一级分类


    /**
     * Keeps exactly one highlighted view. The previous one loses its background and the new one
     * gets btn_normal. On the first call there is nothing to clear.
     */
    void highlightView(View view){
           if(selectedView==null){
               view.setBackgroundColor(getResources().getColor(R.color.btn_normal));
               selectedView=view;
           }else{
               selectedView.setBackground(null);
               view.setBackgroundColor(getResources().getColor(R.color.btn_normal));
               selectedView=view;
           }
    }

    /**
     * Runs from onDestroy before super. It walks productGrid's cells while productGrid is still
     * set, stopping each cell's CountTextView countdown and recycling its lot image. It then drops
     * the lists, adapters and popups and swaps in an empty layout.
     */
    private void releaseResources()
    {
        HttpApi.cancelRequests(this);
        for(int i=0;i<productGrid.getChildCount();i++){
            View view=productGrid.getChildAt(i);
            if(null!=view){
                CountTextView countTextView=(CountTextView)view.findViewById(R.id.lyn_time);
                countTextView.stopCountdown();
                View imageView=view.findViewById(R.id.iv_lot_image);
                ViewRecycler.recycle(imageView);
            }
        }
        selectedItems.clear();
        lotList=null;
        selectedItems=null;
        classifyGrid=null;
        lotListAdapter=null;
        firstOptionList=null;
        secondOptionList=null;
        classifyPopup=null;
        optionPopup=null;
        refreshView=null;
        lotDetails.clear();
        lotDetails=null;
        productGrid=null;
        adapter=null;
        loader=null;

        tabViews.clear();
        tabViews=null;
        topSort=null;
        subSort=null;


        AuctionDetailFromSortActivity.this.setContentView(R.layout.activity_empty_layout);
    }

    /**
     * Must run after onCreate has inflated optionView and classifyView, because it attaches click
     * listeners to firstOptionList and classifyGrid, which come from those views.
     */
    private void initViews() {
        tabViews = new ArrayList<>();
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        headerText = (TextView) findViewById(R.id.tv_center);

        tabFirst = (TextView) findViewById(R.id.tv_random);
        tabSecond = (TextView) findViewById(R.id.tv_asc);
        tabThird = (TextView) findViewById(R.id.tv_desc);

        toolbar=(LinearLayout)findViewById(R.id.ll_survey_horizontal);

        tabViews.add(tabFirst);
        tabViews.add(tabSecond);
        tabViews.add(tabThird);

       
        productGrid = (GridView) findViewById(R.id.gv_lot);
        productGrid.setOnItemClickListener(new LotDetailItemClickListener2(this));

        //左边的二级分类
        firstOptionList.setOnItemClickListener(new SortTabClickListener(this) );
        //分类弹窗的列表
        classifyGrid.setOnItemClickListener(new SortPopupItemClickListener(this));



        page=1;
        headerRefresh=true;
        // startLoading creates progressDialog, and loadClassify, called right after it, shows that
        // same dialog, so these two calls must stay in this order.
        startLoading();

        loadClassify();

    }

    /**
     * Queries the classifies under category. With no "category" extra the id sent is "-1". topSort
     * is replaced with an empty bean before the request.
     */
    private void loadClassify(){
        topSort=new SortBean();
        Map<String,String> params=new HashMap<>();
        params.put("classifyid", String.valueOf(category));
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/sys/classify/query.shtml",params,"sys",new FromSortCategoryCallback(this,AuctionDetailFromSortActivity.this));
    }


    /**
     * Builds a fresh loading dialog on each call and stores it in progressDialog, replacing the
     * previous one, then reloads from the current page.
     */
    private void startLoading() {
        progressDialog = DialogFactory.createLoadingDialog(this,getString(R.string.lpgin_loading));
        progressDialog.show();
        reloadLots();
    }

    /**
     * serviceTime is the device clock plus the saved "service_time" offset, which is 0 if never
     * saved. For example, a device time of 1,000,000 ms and an offset of 5,000 gives 1,005,000.
     */
    private void syncServerTime(){
        serviceTime = Calendar.getInstance().getTimeInMillis()+serviceTimePrefs.getLong("service_time",0L);
        progressDialog.show();
        queryLots();
    }

    final void reloadLots(){
        syncServerTime();

    }

    /**
     * Builds the query from flag, category and page. param is firstId alone when no options are
     * committed, or firstId followed by the options: firstId "5" with selectedOptions "12,13"
     * sends "5,12,13". With firstId blank no param is set, even if options were committed. lotList
     * is replaced before the request.
     */
    private void queryLots() {
        LotBean criteria = new LotBean();
        criteria.setFlag(flag);
        criteria.setCategory(category);//商品的分类
        if(!isBlank(firstId)){
            if(isBlank(selectedOptions)){
                criteria.setParam(firstId);
            }else{
             criteria.setParam(firstId+","+selectedOptions);
            }
        }
        criteria.setPage(page);
        lotList = new LotList();
        HttpApi.postJsonWithService("/interface/auction/query.shtml", criteria,"product", new FromSortLotListCallback(this,AuctionDetailFromSortActivity.this));
    }

    /**
     * Until lotListAdapter exists, a pull-up requests page 1 again rather than page 2.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        headerRefresh=false;
        if(lotListAdapter==null)
            page=1;
        else page++;
        reloadLots();

    }


    //接收筛选中的商品
    public void  updateSelectedOption(String id,int status ){
        if(status==1&&!selectedItems.contains(id))
            selectedItems.add(id);
        if(status==-1&&selectedItems .contains(id))
           selectedItems.remove(id);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // 重置参数
        headerRefresh=true;
        page=1;
        reloadLots();
    }

    /**
     * Joins the selected ids with commas, e.g. ["12","13"] gives "12,13". With nothing selected,
     * selectedOptions is empty.
     */
    public void commitOption(View view){
        // The popup is dismissed before the ids are joined, and the list restarts from page 1 with
        // the new filter.
        optionChanged=true;
        optionPopup.dismiss();
        selectedOptions="";
        if(selectedItems.size()>0){
            for(String id:selectedItems){
                if(isBlank(selectedOptions)){
                    selectedOptions=id;
                }else{
                    selectedOptions+=","+id;
                }
            }
        }
        // 重置参数
        headerRefresh=true;
        page=1;
      reloadLots();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_from_sort);
        onStatusChanged(R.color.black);
        titleText=(TextView)findViewById(R.id.sort_title);
        // A missing extra gives -1, which is still sent to loadClassify and queryLots as the
        // category.
        category=getIntent().getIntExtra("category",-1);
        fcCode=getIntent().getStringExtra("fcCode");
        firstId=getIntent().getStringExtra("firstId");
        titleText.setGravity(Gravity.CENTER);
        titleText.setText(""+fcCode);

        //分类
        classifyView=getLayoutInflater().inflate(R.layout.sort_layout, null, false);
        optionView=getLayoutInflater().inflate(R.layout.popup_menu_option, null, false);
        // classifyGrid and the two option lists come from the inflated popup views, not the
        // activity layout, so they exist before initViews sets their listeners.
        classifyGrid=(GridView)classifyView.findViewById(R.id.gv_form_sort);

        headerLayout=(LinearLayout)findViewById(R.id.ll_title);
        contentLayout=(LinearLayout)findViewById(R.id.ll_third_content);
        footerLayout=(LinearLayout)findViewById(R.id.ll_footer);

        firstOptionList=(ListView)optionView.findViewById(R.id.lv_first_options);
        secondOptionList=(ListView)optionView.findViewById(R.id.lv_second_options);



        // The option popup spans the screen width and 80% of its height, so a 1920 px screen gives
        // 1536 px. The classify popup is full width and wraps its content.
        optionPopup = new PopupWindow(optionView, ScreenUtil.getScreenWidth(this), (int)(ScreenUtil.getScreenHeight(this)*0.8));
        classifyPopup=new PopupWindow(classifyView, ScreenUtil.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);

        optionPopup.setOnDismissListener(new SortPopupDismissListener(this));
        classifyPopup.setOnDismissListener(new SortPopupCloseListener(this));

        // Each popup gets a background drawable along with outside-touchable, which PopupWindow
        // needs before a touch outside it can dismiss it.
        optionPopup.setBackgroundDrawable(new BitmapDrawable());
        optionPopup.setOutsideTouchable(true);
        classifyPopup.setBackgroundDrawable(new BitmapDrawable());
        classifyPopup.setOutsideTouchable(true);

        initViews();
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back key down, open popups are closed first and the activity stays. Both popups are
        // dismissed even if only one is showing. Only when no popup is showing does it finish.
        // Returning true keeps the key from the default handling in super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(classifyPopup.isShowing()||optionPopup.isShowing()){
               classifyPopup.dismiss();
                optionPopup.dismiss();
            }else
                AuctionDetailFromSortActivity.this.finish();
           return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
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
     * Highlights the tapped tab, resets the others and maps the tapped index to flag, then reloads
     * from page 1 with a new loading dialog. A view whose id matches no tab leaves flag unchanged
     * but still reloads.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void tvChoice(View textview) {
        for(int i=0;i<tabViews.size();i++){
            if(tabViews.get(i).getId()==textview.getId()){
                tabViews.get(i).setBackground(this.getResources().getDrawable(R.drawable.tv_bg_choice));
                tabViews.get(i).setTextColor(this.getResources().getColor(R.color.btn_checked));
                if(i==0)
                    flag= "24";
                else if(i==1)
                    flag= "22";
                else
                    flag= "23";
            }else
            {
                tabViews.get(i).setBackground(null);
                tabViews.get(i).setTextColor(this.getResources().getColor(R.color.second_section_text2));
            }
        }
        page=1;
        headerRefresh=true;
        startLoading();

    }

    /**
     * Dims the window to 70% alpha, clears the ticked ids and drops the classify popup below the
     * tapped view.
     */
    public void llRight(View view){
        Window window=this.getWindow();
        WindowManager.LayoutParams param=window.getAttributes();
        param.alpha=0.7f;
        window.setAttributes(param);
        selectedItems.clear();
        classifyPopup.showAsDropDown(view);
    }
    /**
     * Starts a sub-classify query for the given top id, sending the saved "token" or an empty
     * string if none is saved. Ticked ids are cleared first and subSort is rebuilt for this
     * request.
     */
    public void loadSubClassify(String topClassifyId){
        selectedItems.clear();
        subSort=new SortBean();
        subSort.setClassifyid(topClassifyId);
        subSort.setToken(prefs.getString("token", ""));
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/sys/classify/querypro.shtml",subSort,"sys",new FromSortBannerCallback(this,AuctionDetailFromSortActivity.this));
    }

}
