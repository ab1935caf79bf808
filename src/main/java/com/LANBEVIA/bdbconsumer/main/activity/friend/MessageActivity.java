/*
 * Shows a message list inside a pull-to-refresh view, with this activity registered for both
 * header and footer pulls.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.os.Bundle;
import android.widget.ListView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;

public class MessageActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
	private PullToRefreshView refreshLayout;
	private ListView messageListView;
	private void initViews(){
		messageListView=(ListView)findViewById(R.id.msgList);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment_message layout supplies both pull_to_refresh and msgList, so it must be set
		// before either lookup.
		setContentView(R.layout.fragment_message);
		// The refresh view is bound before initViews, which binds only the list.
		refreshLayout=(PullToRefreshView)findViewById(R.id.pull_to_refresh);
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		initViews();
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		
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
