/*
 * Shows wallet cards in a pull-to-refresh list. test() fills the list with ten locally built
 * WalletCardBean entries, and both refresh gestures finish at once without loading anything.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.WalletCardBean;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.WalletCardAdapter;

import java.util.ArrayList;
import java.util.List;

public class WalletCardActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
	private WalletCardAdapter                    cardAdapter;
	private PullToRefreshView                    refreshView;
	private ListView                             cardList;
	private List<com.LANBEVIA.bdbconsumer.base.entity.WalletCardBean> cards;
	private WalletCardBean card;

	/**
	 * Does the view setup for the screen and fills the list.
	 */
	private void initViews() {
          prefs=getSharedPreferences("user_info", Context.MODE_PRIVATE);
          refreshView=(PullToRefreshView)findViewById(R.id.wallet_card_refresh);
          cardList=(ListView)findViewById(R.id.bank_list);
          refreshView.setOnFooterRefreshListener(WalletCardActivity.this);
          refreshView.setOnHeaderRefreshListener(WalletCardActivity.this);
		test();
	}
	/**
	 * Entry i, from 0 to 9, gets its name and condition suffixed with i and a price of "1"
	 * followed by i, so entry 3 has price "13". All entries share the same image and time.
	 */
	private void test(){
		cards=new ArrayList<>();
		for(int i=0;i<10;i++){
			card=new WalletCardBean();
			card.setImgUrl("http://img.newyx.net/article/image/201407/11/6660482525.jpg");
			card.setName("名字"+i);
			card.setPrice("1"+i);
			card.setTime("2016/11/12");
			card.setCondition("使用条件"+i);
			cards.add(card);
		}
		cardAdapter=new WalletCardAdapter(this,cards);
		cardList.setAdapter(cardAdapter);
	}
	/**
	 * Pulling up or down only ends the refresh animation; the list contents do not change.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.onFooterRefreshComplete();
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.onHeaderRefreshComplete();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// clearState() from the base activity runs before the layout is set. initViews() must
		// follow setContentView() because it looks up the list views there.
		clearState();
		setContentView(R.layout.wallet_card);
		setTitleText(getResources().getString(R.string.wallet_card));
		initViews();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
