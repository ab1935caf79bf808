/*
 * Main screen with five bottom tabs, each backed by one fragment. onCreate builds new fragments,
 * then swaps in and hides any the fragment manager restored under the tags "tab0" to "tab4".
 * showTab hides the current fragment, shows or adds the chosen one, and recolours the two labels.
 * Example: on first launch showTab(0) adds the first fragment tagged "tab0"; tapping tv_msg calls
 * showTab(3), which hides fragment 0, greys its label, adds fragment 3 as "tab3" and colours its
 * label red.
 */
package com.LANBEVIA.bdbconsumer.main.activity.primary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.BaseFragmentActivity;
import com.LANBEVIA.bdbconsumer.base.until.AppUpdater;
import com.LANBEVIA.bdbconsumer.main.fragment.AuctionFragment;
import com.LANBEVIA.bdbconsumer.main.fragment.MailFragment;
import com.LANBEVIA.bdbconsumer.main.fragment.MessageFragment;
import com.LANBEVIA.bdbconsumer.main.fragment.MineFragment;
import com.LANBEVIA.bdbconsumer.main.fragment.SortFragment;

/**
 * 主界面：底部五个标签（商城、拍卖、分类、消息、我的），用 show/hide 切换对应的 Fragment
 */
public class MainFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Indexes match tabs: position i in both arrays is the same tab, and "tab" + i is its tag.
     */
    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * -1 means no tab shown yet, which makes the first showTab skip the hide step.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment);
        fragments = new Fragment[]{new MailFragment(), new AuctionFragment(), new SortFragment(),
                new MessageFragment(), new MineFragment()};
        // After the activity is recreated, the manager has already re-attached the old fragments.
        // Reusing and hiding them here stops two copies from stacking and leaves only the tab
        // chosen below visible.
        FragmentTransaction restoreTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
                restoreTransaction.hide(restored);
            }
        }
        restoreTransaction.commit();
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_main), (TextView) findViewById(R.id.tv_auction),
                (TextView) findViewById(R.id.tv_sort), (TextView) findViewById(R.id.tv_msg),
                (TextView) findViewById(R.id.tv_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Always opens on the first tab, including after recreation, because currentTab starts at
        // -1 again.
        showTab(0);
        new AppUpdater(this).checkUpdate();
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the five labels.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    /**
     * 切换标签：Fragment 第一次显示时才添加
     */
    private void showTab(int index) {
        // Repeat taps on the current tab do nothing, so its fragment is never hidden and shown
        // again.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab != -1) {
            // The visible-hint flag is set by hand because hide and show alone do not change it.
            fragments[currentTab].setUserVisibleHint(false);
            transaction.hide(fragments[currentTab]);
            tabs[currentTab].setTextColor(0xff666666);
        }
        // A fragment is added only the first time, with its tag, so later switches only toggle
        // visibility and restoration can find it by tag.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.container, fragments[index], "tab" + index);
        }
        fragments[index].setUserVisibleHint(true);
        tabs[index].setTextColor(0xffe4393c);
        transaction.commit();
        // Updated last, after the transaction is committed, so the next call hides the right
        // fragment.
        currentTab = index;
    }
}
