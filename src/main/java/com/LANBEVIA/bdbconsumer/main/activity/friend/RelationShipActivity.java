/*
 * Shows the user's friends sorted by pinyin initial, with a letter side bar and a search box.
 * onStart requests the outline message records and the friend list for the user id read in
 * initViews. buildSortModels turns names into SortModels tagged with an upper-case initial or "#",
 * and filterFriends narrows them by the search text. sortFriends orders them and maps each one
 * back to its FriendListBean through friendMap, so the adapter receives beans in sorted order.
 * These steps need sortModels, friendMap, friendListBean and sortAdapter to be set first.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.FriendListBean;
import com.LANBEVIA.bdbconsumer.base.entity.MessageBean;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.base.view.charSort.CharacterParser;
import com.LANBEVIA.bdbconsumer.base.view.charSort.ClearEditText;
import com.LANBEVIA.bdbconsumer.base.view.charSort.PinyinComparator;
import com.LANBEVIA.bdbconsumer.base.view.charSort.SideBar;
import com.LANBEVIA.bdbconsumer.base.view.charSort.SortAdapter;
import com.LANBEVIA.bdbconsumer.base.view.charSort.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelationShipActivity extends CommonActivity implements OnHeaderRefreshListener,
        OnFooterRefreshListener {


    TextView titleView;
    ListView listView;
    SortAdapter sortAdapter;
    private SideBar sideBar;
    private TextView dialogText;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    List<SortModel> sortModels;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    private ClearEditText searchEdit;
    private String userId;

    /**
     * Holds one bean per display name; sortFriends looks through friendListBean.getData() for
     * further friends that share a name.
     */
    Map<String, FriendListBean> friendMap = new HashMap<>();
    private List<FriendListBean> sortedFriends = new ArrayList<>();

    FriendListBean friendListBean;
    List<String> friendNames;

    List<MessageBean> messages = new ArrayList<>();
    private MessageBean messageBean;

    public void foucsShop(View view) {
        Intent focuIntent = new Intent(this, FoucsShopActivity.class);
        startActivity(focuIntent);
    }

    public void newFriend(View view) {
        Intent friendIntent = new Intent(this, NewFriendActivity.class);
        startActivity(friendIntent);
    }

    List<SortModel> buildSortModels(List<String> names) {
        List<SortModel> sortModels = new ArrayList<>();
        sortModels.clear();
        for (int index = 0; index < names.size(); index++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(names.get(index));
            //汉字转换成拼音
            String pinyin = characterParser.getPinyin(names.get(index));
            // substring(0, 1) throws on an empty string, so each name must give non-empty pinyin.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            sortModels.add(sortModel);
        }
        return sortModels;
    }



    private void initViews() {
        prefs = getSharedPreferences("user_info",
                MODE_PRIVATE);
        userId = prefs.getString("id", "");

        characterParser = CharacterParser.getInstance();
        titleView = (TextView) findViewById(R.id.mAccountItem);
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        // The side bar shows the touched letter in dialogText, and LetterChangedListener receives
        // each letter change.
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new LetterChangedListener(this));
        listView = (ListView) findViewById(R.id.lv_group);
        listView.setOnItemClickListener(new FriendItemClickListener(this));
        searchEdit = (ClearEditText) findViewById(R.id.filter_edit);
        searchEdit.addTextChangedListener(new FriendSearchWatcher(this));

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    final void filterFriends(String filterStr) {
        List<SortModel> filterSortedFriends = new ArrayList<>();
        // An empty filter reuses the sortModels list itself, so the sort in sortFriends reorders
        // that shared list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterSortedFriends = sortModels;
        } else {
            filterSortedFriends.clear();
            for (SortModel modelString : sortModels) {
                String name = modelString.getName();
                // A model matches when the text occurs anywhere in the name or begins its pinyin;
                // startsWith is case-sensitive, so the search text must match the pinyin's case.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getPinyin(name).startsWith
                        (filterStr.toString())) {
                    filterSortedFriends.add(modelString);
                }
            }
        }

        // 根据a-z进行排序
        sortAdapter.updateListView(sortFriends(filterSortedFriends));
    }

    private void loadFriends() {
        // sortFriends reads getData() from friendListBean, so this field must hold the friend data
        // by the time sorting runs.
        friendListBean = new FriendListBean();
        friendListBean.setReceiveUser(userId);
        HttpApi.postJsonWithFlag("/message/relation/getFriends", friendListBean, "relation", true, new
                RelationShipCallback(this, this));
    }

    private void loadMessages() {
        // Cleared before each request, so replies do not add to an earlier set of messages.
        messages.clear();
        messageBean = new MessageBean();
        messageBean.setReceiveUser(userId);
        HttpApi.postJsonWithFlag("/message/records/outlineRecords", messageBean, "message", true, new
                NewFriendCountCallback(this, this));
    }

    /**
     * Sorts the models in place, then maps each one back to its bean by name. Friends with the
     * same name take their beans in turn, and a name missing from friendMap adds null.
     */
    List<FriendListBean> sortFriends(List<SortModel> friends) {
        // sortedFriends is reused, so a list returned by an earlier call is emptied and refilled
        // by the next one.
        sortedFriends.clear();
        // 根据a-z进行排序源数据
        Collections.sort(friends, pinyinComparator);
        // For example, with names Li, Li, Wang and friendMap holding bean A for Li, the first Li
        // takes A; for the second Li, A is already used, so the inner loop picks the other bean
        // whose text is Li.
        for (int index = 0; index < friends.size(); index++) {
            FriendListBean t = friendMap.get(friends.get(index).getName());
            // friendMap keeps one friend a name, so a name already used takes the next friend of that name.
            for (FriendListBean friend : friendListBean.getData()) {
                if (sortedFriends.contains(t) && !sortedFriends.contains(friend)
                        && friends.get(index).getName().equals(friend.getText())) {
                    t = friend;
                }
            }
            sortedFriends.add(t);
        }
        return sortedFriends;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_main_b_second);
        this.initViews();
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
        super.onStart();
        // Both requests go out on every start, so coming back to this screen reloads both messages
        // and friends.
        loadMessages();
        loadFriends();
    }
}
