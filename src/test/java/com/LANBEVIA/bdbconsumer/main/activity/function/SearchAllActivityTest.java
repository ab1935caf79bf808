/*
 * Tests the search screen for a logged-in user. openSearch starts SearchAllActivity and waits
 * until both the history grid and the history list have adapters, a sign that both loads returned.
 * searchFor types a word, opens the type popup, picks a kind, then builds the SearchResultActivity
 * from the started intent and waits for its progress dialog to close. words flattens a
 * HistoryBean's entries into their query strings so their order can be checked.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.entity.HistoryBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Searching products and shops; the server keeps the user's searches and the hot words. */
@RunWith(RobolectricTestRunner.class)
public class SearchAllActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    static SearchAllActivity openSearch() throws Exception {
        final SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        // The two adapters are set by separate loads. Waiting on only one could read the other
        // bean before it arrives.
        TestServers.waitFor(() -> search.historyGrid.getAdapter() != null && search.historyList.getAdapter() != null);
        return search;
    }

    static List<String> words(HistoryBean bean) {
        List<String> words = new ArrayList<String>();
        for (HistoryBean word : bean.getData()) {
            words.add(word.getQuerystr());
        }
        return words;
    }

    /** Picks the kind (0 lots, 1 products, 2 shops) in the type label's popup, which searches the typed word. */
    static SearchResultActivity searchFor(SearchAllActivity search, String word, int kind) throws Exception {
        search.searchInput.setText(word);
        search.findViewById(R.id.tv_allSearch_tabView).performClick();
        ((android.widget.ListView) window(R.id.ll_price_listView)).performItemClick(null, kind, kind);
        Intent next = shadowOf(search).getNextStartedActivity();
        // Checks that the typed word travels as the "word" extra before the result screen is
        // started by hand.
        assertEquals(word, next.getStringExtra("word"));
        final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        TestServers.waitFor(() -> !result.progressDialog.isShowing());
        return result;
    }

    @Test
    public void productAndShopSearchesAreFoundAndRemembered() throws Exception {
        SearchAllActivity search = openSearch();
        // At the start, historyBean holds 翡翠 and 和田玉 and hotBean is empty. The last check shows
        // hotBean collecting this user's searches.
        assertEquals("[翡翠, 和田玉]", words(search.historyBean).toString());
        assertEquals(0, search.hotBean.getData().size());

        SearchResultActivity products = searchFor(search, "手镯", 1);
        assertEquals(1, products.auctionItems.size());
        assertEquals("翡翠手镯", products.auctionItems.get(0).getProname());

        SearchResultActivity shops = searchFor(search, "示例", 2);
        assertEquals(1, shops.shopItems.size());
        assertEquals("示例店铺", shops.shopItems.get(0).getShopname());

        // A lot found by the picker counts down from the server's time, not from 1970.
        SearchResultActivity lots = searchFor(search, "平安扣", 0);
        // Builds the first row straight from the adapter, so the countdown text is read without
        // layout.
        View row = lots.auctionAdapter.getView(0, null, lots.lotGrid);
        assertEquals(true, ((TextView) row.findViewById(R.id.tv_time)).getText().toString().startsWith("距结束"));

        SearchResultActivity none = searchFor(search, "玛瑙", 1);
        assertEquals(0, none.auctionItems.size());
        // An empty result makes titleView visible.
        assertEquals(View.VISIBLE, none.titleView.getVisibility());

        // Newest first in my history; 翡翠 still leads the hot words.
        SearchAllActivity again = openSearch();
        // hotBean lists the three product and shop words searched above, newest first. The 平安扣 lot
        // search is not among them.
        assertEquals("[玛瑙, 示例, 手镯]", words(again.hotBean).toString());
        assertEquals("翡翠", words(again.historyBean).get(0));
    }

    @Test
    public void anEmptyWordIsNotSearched() throws Exception {
        SearchAllActivity search = openSearch();
        // findText finds the 搜索 button by its label. With no word typed, the tap starts nothing.
        findText(search.getWindow().getDecorView(), "搜索").performClick();
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        // Reads tv_msg from the newest child of rootLayout, the message view the tap added.
        assertEquals("请输入搜索内容", ((TextView) search.rootLayout.getChildAt(search.rootLayout.getChildCount() - 1)
                .findViewById(R.id.tv_msg)).getText().toString());
    }
}
