/*
 * Shows the current user's incoming friend requests. onCreate sets the layout and calls initViews,
 * which reads the user id from the user_info preferences and creates the request bean. onStart
 * then posts that id to the new-friends endpoint each time the screen starts, and
 * NewFriendListCallback handles the reply. addFriend handles one request by message id, and a
 * search mode entered through tvRight hides the refresh list until back restores it.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.FriendBean;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.FriendRequestAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewFriendActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {

    ListView friendListView;
    FriendRequestAdapter adapter;
    private PullToRefreshView refreshView;

    private List<FriendBean> friends;
    FriendBean friendBean;
    private String userId;
    private int pageNum = 1;
    private int pageSize2 = 5;
    private boolean loadEnabled = true;
    /**
     * searchMode decides what back does: while it is true, back restores the list instead of
     * closing the screen.
     */
    private boolean searchMode = false;

    private RelativeLayout mainLayout;
    private EditText searchInput;
    private ImageView cancelIcon;
    private TextView rightText;
    private LinearLayout searchLayout;

    /**
     * 请求当前用户的新好友申请列表
     */
    void loadNewFriends() {
        // Relies on initViews having set friendBean and userId; onStart, its caller here, runs
        // after onCreate, so both are set.
        friendBean.setReceiveUser(userId);
        HttpApi.postJsonWithFlag("/message/imuser/getNewFriends", friendBean, "friend", true, new NewFriendListCallback(
                this, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_friend_requests);
        setTitleText(this.getResources().getString(R.string.new_friend));
        showBackgroundImage(getResources().getDrawable(R.drawable.fond));
        // initViews must run after setContentView, since its findViewById calls look in the layout
        // just set.
        initViews();

    }

    private void initViews() {
        prefs = getSharedPreferences("user_info",
                MODE_PRIVATE);
        friends = new ArrayList<>();
        userId = prefs.getString("id", "");
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        searchInput = (EditText) findViewById(R.id.edittext_layout);
        cancelIcon = (ImageView) findViewById(R.id.clearIcon);
        rightText = (TextView) findViewById(R.id.right_text);
        refreshView = (PullToRefreshView) findViewById(R.id.friend_pullToRefresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        friendListView = (ListView) findViewById(R.id.friendListView);
        friendBean = new FriendBean();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull gestures only close their indicators at once; the list is requested again from
        // onStart, not from here.
        refreshView.headerRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.footerRefreshComplete();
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
    public void back(View v) {
        // Outside search mode back behaves as in CommonActivity; inside it, back leaves search
        // mode and brings back the list, the background and the main layout.
        if (!searchMode) {
            super.back(v);
        } else {
            searchMode = false;
            searchLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            showBackgroundImage(getResources().getDrawable(R.drawable.fond));
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    public void addFriend(String msgId) {
        // A fresh bean is used, so the shared friendBean, which carries the receiver id for
        // loading, is left unchanged.
        FriendBean friendBean1 = new FriendBean();
        friendBean1.setMsgid(msgId);
        // addFriend sends isHandle "1", while RefuseAddActivity sends "2" to the same endpoint.
        friendBean1.setIsHandle("1");
        HttpApi.postJsonWithFlag("/message/relation/addFriends", friendBean1, "relation", true, new NewFriendCallback(
                this, this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate requests the list again whenever the activity is
        // started after being stopped.
        this.loadNewFriends();
    }

    public void search(View view) {
        // Only shows the search layout; searchMode itself is set by tvRight.
        searchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void tvRight(View view) {
        // Entering search mode hides the message bar and the pull-to-refresh list, and back
        // reverses both view changes.
        hideMessageBar();
        searchMode = true;
        refreshView.setVisibility(View.GONE);
        // The adapter field is never assigned in this class, so this call is skipped until it has
        // been set elsewhere.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        mainLayout.setVisibility(View.VISIBLE);
    }
}
