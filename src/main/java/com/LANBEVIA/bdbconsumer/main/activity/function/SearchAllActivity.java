/*
 * Search entry screen with a popup to pick one of three categories, plus recent history and hot
 * words. onCreate sets tabNames, reads the "kind" extra and builds the popup adapter before
 * initViews. onStart loads history only for a logged-in user and always loads hot words; both post
 * to the same endpoint with flag "0" or "1" and different callbacks. A search opens
 * SearchResultActivity with "word" and "type". Any touch closes the popup.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.HistoryBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.main.adapter.HistoryAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.SearchHistoryAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.StringArrayAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索界面
 */
public class SearchAllActivity extends CommonActivity {

	TextView tabView;
	ListView historyList;
	EditText searchInput;
	ImageView arrowIcon;
	GridView historyGrid;
	HistoryAdapter historyAdapter;
	SearchHistoryAdapter hotAdapter;	
	String keyword;
	HistoryBean historyBean = new HistoryBean();
	HistoryBean hotBean = new HistoryBean();
	String[] tabNames;
	/**
	 * Index into tabNames (0, 1 or 2), taken from the "kind" extra with a default of 0.
	 */
	int kind=0;
	private ListView popupList;
	private StringArrayAdapter popupAdapter;
	private View popupView;
	PopupWindow popup;
	LinearLayout rootLayout;



	private void initViews(){
		
		rootLayout=(LinearLayout) findViewById(R.id.content_lin);
		progressDialog=DialogFactory.createLoadingDialog(this, getResources().getString(R.string.data_loading));
		prefs = getSharedPreferences("user_info", MODE_PRIVATE);
		
		tabView=(TextView) findViewById(R.id.tv_allSearch_tabView);
		arrowIcon=(ImageView) findViewById(R.id.iv_allSearch_choice);
		searchInput=(EditText) findViewById(R.id.et_totalUi_searchInput);
		
	    popupView = getLayoutInflater().inflate(R.layout.item_1_price_listview, null);
        // The popup is 20% of the screen width, so a 1080 px screen gives 216 px.
        popup = new PopupWindow(popupView, (int) (ScreenUtil.getScreenWidth(this) * 0.2), LayoutParams.WRAP_CONTENT);
        
        popupList=(ListView) popupView.findViewById(R.id.ll_price_listView);	
		historyList=(ListView) findViewById(R.id.lv_allSearch_history);		
		historyGrid=(GridView) findViewById(R.id.gv_allSearch_hotSearch);
		// popupAdapter was built in onCreate before initViews, so it is set by this point.
		popupList.setAdapter(popupAdapter);
		
		popupList.setOnItemClickListener(new SearchAllSortItemClickListener(this));				
		searchInput.setHint("请输入要查询的内容");
				
		historyGrid.setOnItemClickListener(new SearchAllHistoryClickListener(this));
		historyList.setOnItemClickListener(new SearchAllRecentClickListener(this));
		
		// All three cases set the same text. A kind outside 0 to 2 leaves the tab text as it is
		// and never indexes past the array.
		switch (kind) {
		case 0://拍品
			tabView.setText(tabNames[kind]);
			break;
		case 1://商品
			tabView.setText(tabNames[kind]);
			break;
		case 2://店铺
			tabView.setText(tabNames[kind]);
			break;
		default:
			break;
		}

	}
	
	/**
	 * 加载用户历史
	 */
	private void loadHistory(){
		
		Map<String, String> params = new HashMap<String, String>();
		// The history request carries the token with flag "0". The hot-word request sends only
		// flag "1", so it works without login.
		params.put("token", prefs.getString("token", ""));
		params.put("flag", "0");
		// This dialog is the same one loadHotWords shows, so for a logged-in user both requests
		// open it in turn.
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/auction/searchistory.shtml", params, "product", new SearchAllResultCallback(this, this));
	}
	
	
	/**
	 * 加载热词
	 */
	private void loadHotWords(){

		Map<String, String> params = new HashMap<String, String>();
		params.put("flag", "1");
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/auction/searchistory.shtml", params, "product", new SearchAllSuggestCallback(this, this));
	}

	
	/**
	 * 搜索
	 */
	public void searchGoodes(View view){

		keyword=searchInput.getText().toString();
		
		// A blank input stops here with a message, and no screen opens.
		if (isBlank(keyword)) {
			showMessageBar(rootLayout, "请输入搜索内容");
			return;
		}
		Intent intent = new Intent(SearchAllActivity.this, SearchResultActivity.class);
		intent.putExtra("word", keyword);
		// kind goes as an int extra, for example 2 for the third tab.
		intent.putExtra("type", kind);
		startActivity(intent);
	}
	
	
	//选择类型
	public void choice(View view){
    	
		// The arrow switches to the up icon while the popup is shown.
		arrowIcon.setImageResource(R.drawable.a_price_arrow_up);
        popup.showAsDropDown(view);
	}
	
	/**
	 * 按当前类型搜索
	 */
	void startSearch(int index) {
		
		// This reads the keyword saved by the last searchGoodes call, not the current text field,
		// and sends kind as the type.
		if (isBlank(keyword)){
			showMessageBar(rootLayout, "请输入搜索内容");
			return;
		}
		
		Intent intent = new Intent(SearchAllActivity.this, SearchResultActivity.class);
		intent.putExtra("word", keyword);
		intent.putExtra("type", kind);
		startActivity(intent);
	}
	
	
	//清空输入框
	public void editDelete(View view){
		
		searchInput.setText("");
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch closes the popup first and is then passed on, so a tap on the chooser can
        // open it again through choice.
        popup.dismiss();
        return super.dispatchTouchEvent(ev);
	}


    /*************************************Activity生命周期**********************************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_all_search);
		onStatusChanged(R.color.white);
		
		tabNames=new String[]{"拍品","商品","店铺"};
        // Must be set before initViews, which uses it to pick the tab label.
        kind=getIntent().getIntExtra("kind", 0);
        popupAdapter=new StringArrayAdapter(tabNames);

		this.initViews();
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		if (isLoggedIn()) {
			this.loadHistory();//历史记录
		}	
		this.loadHotWords();
	}
	

	@Override
	protected void onDestroy() {
		HttpApi.cancelRequests(this);
		rootLayout=null;
		super.onDestroy();
	}	
}
