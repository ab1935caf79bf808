/*
 * Tests the auction lot list opened three ways: from the auction tab's category grid, with a
 * "boutique" zone, or with a "shopid" plus a search "word". open() builds the activity and waits
 * for its first page. codes() joins the loaded lots' procodes, so a single assert checks both
 * content and order. categories() finds the grid inside the live AuctionFragment. Paging, tab
 * switches, pull-to-refresh and the filter popup are driven by clicks and direct calls to the
 * refresh callbacks. Each step is followed by a wait on the list's resulting state.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;
import com.LANBEVIA.bdbconsumer.main.fragment.AuctionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Auction lots by category (from the auction tab's category grid), zone and shop, with tabs and paging. */
@RunWith(RobolectricTestRunner.class)
public class AuctionDetailActivityTest extends TestServers {

    static AuctionDetailActivity open(Intent intent) throws Exception {
        final AuctionDetailActivity list = Robolectric.buildActivity(AuctionDetailActivity.class, intent).setup().get();
        // The tests take a non-null adapter as the sign that page one has loaded, so lotDetails is
        // filled when open returns.
        TestServers.waitFor(() -> list.adapter != null);
        return list;
    }

    /** The auction tab's category grid (the mall tab has a grid of the same id). */
    static GridView categories(MainFragmentActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // Skips fragments without a created view; returns null until the auction tab is shown,
            // which is why callers poll it.
            if (tab instanceof AuctionFragment && tab.getView() != null) {
                return (GridView) tab.getView().findViewById(R.id.gv_four);
            }
        }
        return null;
    }

    static String codes(AuctionDetailActivity list) {
        StringBuilder codes = new StringBuilder();
        for (LotDetailBean lot : list.lotDetails) {
            // Commas go only between codes, so an empty list yields "", as in the shop "2" case.
            codes.append(codes.length() == 0 ? "" : ",").append(lot.getProcode());
        }
        return codes.toString();
    }

    @Test
    public void categoryListPagesAndSwitchesTabs() throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // Switching to the auction tab creates AuctionFragment; its grid adapter arrives later, so
        // the next line polls for both.
        main.findViewById(R.id.tv_auction).performClick();
        TestServers.waitFor(() -> categories(main) != null && categories(main).getAdapter() != null);
        GridView categories = categories(main);
        // Position 0 is the first category; a null view still reaches the grid's
        // OnItemClickListener.
        categories.performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AuctionDetailActivity.class.getName(), next.getComponent().getClassName());

        // 翡翠 (category 1) and its subcategories, on sale now, soonest to end first: ten a page.
        final AuctionDetailActivity list = open(next);
        // Ten codes fill one page; L1001 comes last because it ends latest.
        assertEquals("L1002,L1005,L1006,L1007,L1008,L1009,L1010,L1011,L1012,L1001", codes(list));
        // Calling the footer callback directly loads page 2 without a swipe gesture.
        list.onFooterRefresh(list.refreshView);
        TestServers.waitFor(() -> list.lotDetails.size() == 11);
        // Page 2 holds only L1013 and is appended after the ten, giving 11.
        assertEquals("L1013", list.lotDetails.get(10).getProcode());
        list.onFooterRefresh(list.refreshView);
        // Page 3 is empty: the toast appears and the list stays at 11.
        TestServers.waitFor(() -> "没有更多信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.lotDetails.size());

        // The second tab: lots not started yet; pulling down reloads page 1.
        list.findViewById(R.id.tv_second).performClick();
        // The second tab replaces the list rather than appending, leaving the single not-started
        // lot L1004.
        TestServers.waitFor(() -> "L1004".equals(codes(list)));
        list.onHeaderRefresh(list.refreshView);
        // The reload gives the same content, so the test waits on the progress dialog to know it
        // has finished.
        TestServers.waitFor(() -> !list.progressDialog.isShowing());
        // A header refresh reloads page 1 instead of appending, so L1004 is still the only lot.
        assertEquals("L1004", codes(list));

        // A lot opens its detail screen.
        list.gridView.performItemClick(null, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(LotDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped lot's code under "procode".
        assertEquals("L1004", detail.getStringExtra("procode"));
    }

    @Test
    public void zoneAndShopLists() throws Exception {
        Intent zero = new Intent(RuntimeEnvironment.getApplication(), AuctionDetailActivity.class);
        // An int extra; a zone list that finds lots keeps titleView, the empty view, GONE.
        zero.putExtra("boutique", 2);
        AuctionDetailActivity zone = open(zero);
        assertEquals("L1013", codes(zone));
        assertEquals(View.GONE, zone.titleView.getVisibility());

        Intent shop = new Intent(RuntimeEnvironment.getApplication(), AuctionDetailActivity.class);
        shop.putExtra("shopid", "1");
        shop.putExtra("word", "手镯");
        AuctionDetailActivity inShop = open(shop);
        // Only shop 1's lots that match the word 手镯, in the list's order.
        assertEquals("L1005,L1006,L1009,L1001", codes(inShop));

        // Reuses the same intent with shopid overwritten, so the 手镯 word still applies.
        shop.putExtra("shopid", "2");
        AuctionDetailActivity otherShop = open(shop);
        assertEquals("", codes(otherShop));
        // An empty first page shows the empty view.
        assertNotNull(otherShop.titleView);
        assertEquals(View.VISIBLE, otherShop.titleView.getVisibility());
    }

    @Test
    public void filterNarrowsTheLotList() throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_auction).performClick();
        TestServers.waitFor(() -> categories(main) != null && categories(main).getAdapter() != null);
        categories(main).performItemClick(null, 0, 0);
        final AuctionDetailActivity list = open(shadowOf(main).getNextStartedActivity());
        // The filter's sort data loads separately from the lots, so the test waits for it before
        // opening the popup.
        TestServers.waitFor(() -> list.sortAdapter != null);

        // 筛选 opens 翡翠's popup on its first sub-category (翡翠手镯), whose properties show beside it.
        findText(list.getWindow().getDecorView(), "筛选").performClick();
        // The properties list sits in the popup, not in the activity's view tree, so it is looked
        // up through window().
        final ListView properties = (ListView) window(R.id.lv_detail_sort_right);
        TestServers.waitFor(() -> properties.getAdapter() != null);
        // Scrolled to 圈口, 58mm is chosen.
        properties.setSelection(1);
        TestServers.waitFor(() -> findText(properties, "58mm") != null);
        View size = (View) findText(properties, "58mm").getParent();
        ((AdapterView<?>) size.getParent()).performItemClick(size, 1, 1);
        findText(properties.getRootView(), "确定").performClick();
        // Only L1005 and L1009 of 翡翠's lots match 58mm once 确定 commits.
        TestServers.waitFor(() -> "L1005,L1009".equals(codes(list)));

        // Opened again and closed with back, the popup leaves the filter as committed.
        findText(list.getWindow().getDecorView(), "筛选").performClick();
        // Reopening the popup starts a load; the test waits for it before pressing back.
        TestServers.waitFor(() -> !list.progressDialog.isShowing());
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A page-1 reload after back shows the committed 58mm filter still in force.
        list.onHeaderRefresh(list.refreshView);
        TestServers.waitFor(() -> !list.progressDialog.isShowing());
        assertEquals("L1005,L1009", codes(list));
    }
}
