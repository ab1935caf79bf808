/*
 * Checks favouriting a product on CollectorDetailActivity and the CollectActivity list that shows
 * favourites. toggleFavourite opens product 1, waits for its details, taps the favourite control
 * and waits for isCollected to flip, so one call adds and the next removes. openFavourites builds
 * a new list each time and treats the hidden progress dialog as the end of loading.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.entity.CollectLotAnGodBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Favouriting a product on its detail, and the favourites list opened from the "mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    /** The favourites list as the "mine" tab's 我的收藏 (BaseFragmentActivity.myCollct) opens it. */
    static CollectActivity openFavourites() throws Exception {
        final CollectActivity list = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // The progress dialog is hidden when the load ends, whether or not anything was found.
        TestServers.waitFor(() -> !list.progressDialog.isShowing());
        return list;
    }

    static CollectorDetailActivity toggleFavourite() throws Exception {
        final CollectorDetailActivity detail = CollectorDetailActivityTest.openDetail("1");
        // sameLotText is filled only after the detail has loaded, so the isCollected value read
        // next reflects the server's state rather than the default.
        TestServers.waitFor(() -> detail.sameLotText.getText().length() > 0);
        final boolean before = detail.isCollected;
        detail.findViewById(R.id.iv_goodes_collect).performClick();
        TestServers.waitFor(() -> detail.isCollected != before);
        return detail;
    }

    @Test
    public void favouritedProductIsListedUntilItIsRemoved() throws Exception {
        // With no favourites, the title still shows.
        assertEquals(View.VISIBLE, openFavourites().titleView.getVisibility());

        CollectorDetailActivity detail = toggleFavourite();
        assertTrue(detail.isCollected);
        CollectActivity list = openFavourites();
        assertEquals(1, list.collectList.size());
        CollectLotAnGodBean item = list.collectList.get(0);
        assertEquals("示例商品", item.getProname());
        assertEquals("G0001", item.getProcode());

        // Opened again, the detail knows it is a favourite; a second tap removes it.
        detail = toggleFavourite();
        assertTrue(!detail.isCollected);
        assertEquals(0, openFavourites().collectList.size());
        // A pull on the list that was open drops the row it showed.
        list.onHeaderRefresh(list.refreshView);
        TestServers.waitFor(() -> list.collectList.isEmpty() && !list.progressDialog.isShowing());
        assertEquals(0, list.listView.getCount());
    }
}
