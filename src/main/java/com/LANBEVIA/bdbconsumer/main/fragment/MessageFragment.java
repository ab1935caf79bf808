package com.LANBEVIA.bdbconsumer.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.BaseFragment;
import com.LANBEVIA.bdbconsumer.base.entity.MessageBean;
import com.LANBEVIA.bdbconsumer.base.entity.NewMsgBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.scrollListview;
import com.LANBEVIA.bdbconsumer.main.adapter.MessageAdapter;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages tab: unread badges, newest conversation records, and a search over message text. It
 * requires login.
 */
public class MessageFragment extends BaseFragment{

	MessageAdapter adapter;

	TextView sendButton;

	
	scrollListview listView;
	EditText searchInput;
	
	String searchText;
	/**
	 * Kept for the search feature. The visible code never assigns or reads it.
	 */
	String lastQuery;
	List<MessageBean> messages = new ArrayList<MessageBean>();
	LinearLayout container;

	TextView sysMsgBadge;
	TextView orderMsgBadge;

	TextView noticeBadge;
	TextView chatBadge;
	
	
	private boolean visibleHint = false;
	private boolean started = false;
	/**
	 * Replaced on every loadRecords. searchRecords reuses the current instance and adds the search
	 * text.
	 */
	MessageBean query = new MessageBean();
	String userId;
	private LinearLayout emptyLayout;
	NewMsgBean newMsg;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message, container, false);
		listView = (scrollListview)view.findViewById(R.id.messageRecordLV);
		emptyLayout = (LinearLayout)view.findViewById(R.id.emptyLayout_node);
		searchInput = (EditText)view.findViewById(R.id.searchInput);

		chatBadge = (TextView)view.findViewById(R.id.customerBadge);
		// The notice badge is bound to the view with id chatBadge, and chatBadge to customerBadge.
		noticeBadge = (TextView)view.findViewById(R.id.chatBadge);
		sysMsgBadge = (TextView)view.findViewById(R.id.sysMsgBadge);
		
		sendButton =(TextView)view.findViewById(R.id.titalMessageSend);
		orderMsgBadge = (TextView)view.findViewById(R.id.orderMsgBadge);

		this.container = (LinearLayout) view.findViewById(R.id.contentLayout_node);

		loadingDialog= DialogFactory.createLoadingDialog(getActivity(),getResources().getString(R.string.loading));
		prefs = getActivity().getSharedPreferences("user_info", 0);

		searchInput.setOnFocusChangeListener(new MessageFocusChangeListener(this));
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		listView.setFocusable(false);

		emptyLayout.setOnClickListener(new MessageSearchClickListener(this));

		sendButton.setOnClickListener(new MessageClearClickListener(this));


		return view;
	}

	/**
	 * Requests the new-message counts for the badges using the stored token. An empty token is
	 * sent if none is stored.
	 */
	private void loadNewMsgs() {
		newMsg = new NewMsgBean();
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", prefs.getString("token", ""));
		loadingDialog.show();

		HttpApi.postJsonWithService("/interface/msg/querynewmsg", params, "msg", new MessageCountCallback(this, getActivity()));
	}


	final void loadRecords() {
		// A fresh query, so a previous search text is not sent with the newest-records request.
		query = new MessageBean();
		query.setSendUser(userId);
		loadingDialog.show();
		// The true flag is passed through to HttpApi.postJsonWithFlag for this message request.
		HttpApi.postJsonWithFlag("/message/records/newestmsgs", query, "message", true, new MessageListCallback(this, getActivity()));
	}

	final void searchRecords() {

		query.setSendUser(userId);
		query.setMsg(searchText);
		loadingDialog.show();
		// Results are cleared before the request, so the list never mixes old records with search
		// hits.
		messages.clear();
		HttpApi.postJsonWithFlag("/message/records/searchmsgs", query, "message", true, new MessageSearchCallback(this, getActivity()));
	}

	@Override
	public void onDestroyView() {
		HttpApi.cancelRequests(getActivity());
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isLoggedIn()) {
			// Refreshes the user id because it may change after logging in on another screen.
			userId = prefs.getString("id", "");
			StatService.onResume(this);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		started=true;
		// Not logged in: go to login instead of loading. Logged in: load badges and records on
		// every start.
		if (!isLoggedIn()) {
			showLoginDialog();
		} else {
			userId = prefs.getString("id", "");
			loadNewMsgs();
			loadRecords();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHint = isVisibleToUser;
        // Loads again each time the tab becomes visible after onStart, since this fragment is
        // paged rather than hidden.
        if (started && visibleHint) {
			if (!isLoggedIn()) {
				showLoginDialog();
			} else {
				userId = prefs.getString("id", "");
				loadNewMsgs();
				loadRecords();
			}
		}
		// When the tab is hidden it drops the list data and adapter, closes the dialog, clears
		// search focus and cancels requests. Null checks cover calls made before onCreateView.
		if (!visibleHint) {
			if (messages != null){
				messages.clear();
			}
			adapter = null;

			if (loadingDialog!=null){
				loadingDialog.dismiss();
			}
			if (searchInput!=null){

				searchInput.clearFocus();
			}
			HttpApi.cancelRequests(getActivity());
		}
    }

}
