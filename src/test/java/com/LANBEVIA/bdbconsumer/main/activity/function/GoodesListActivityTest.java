/*
 * Drives the category product list against the test servers from TestServers. It starts
 * GoodesListActivity with a category intent and waits until its lotDetails hold the expected names
 * in order. It then clicks the price and review tabs, pages past the end and taps a grid item.
 * names and waitForList turn the list into one bracketed string such as "[示例商品, 翡翠手镯]", so a whole
 * order is checked in one comparison.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A category's product list, sorted by price or by reviews, paged, opening a product's detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodesListActivityTest extends TestServers {

    /**
     * Reads lotDetails directly, so the result is whatever the activity last loaded, in list
     * order.
     */
    static List<String> names(GoodesListActivity list) {
        List<String> names = new ArrayList<String>();
        for (LotDetailBean item : list.lotDetails) {
            names.add(item.getProname());
        }
        return names;
    }

    static void waitForList(final GoodesListActivity list, final String names) throws Exception {
        // List.toString joins entries with ", " inside brackets. The check is polled until it
        // matches, not asserted once, because the list fills asynchronously.
        TestServers.waitFor(() -> names.equals(names(list).toString()));
    }

    @Test
    public void categoryListSortsPagesAndOpensTheDetail() throws Exception {
        // As the mall home's category grid (MailSortItemClickListener) opens it for 翡翠.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodesListActivity.class);
        intent.putExtra("category", "1");
        intent.putExtra("fcCode", "翡翠");
        final GoodesListActivity list = Robolectric.buildActivity(GoodesListActivity.class, intent).setup().get();
        waitForList(list, "[示例商品, 翡翠手镯]");

        // The price tab puts 翡翠手镯 first; the review tab then brings back the first order.
        list.findViewById(R.id.tv_price_tab).performClick();
        waitForList(list, "[翡翠手镯, 示例商品]");

        list.findViewById(R.id.tv_score_tab).performClick();
        waitForList(list, "[示例商品, 翡翠手镯]");

        // Both fit on page 1: page 2 is empty and leaves the list as it was.
        list.onFooterRefresh(list.refreshView);
        TestServers.waitFor(() -> "没有更多信息".equals(ShadowToast.getTextOfLatestToast()));
        // The size stays 2, so the empty second page neither cleared nor appended rows.
        assertEquals(2, list.lotDetails.size());

        // Position 1 is the second row, 翡翠手镯 after the review sort, and the detail intent carries
        // its procode "2".
        list.goodsGrid.performItemClick(null, 1, 1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CollectorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("procode"));
    }

    @Test
    public void aCategoryWithoutProductsShowsItsEmptyNote() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodesListActivity.class);
        intent.putExtra("category", "3");
        final GoodesListActivity list = Robolectric.buildActivity(GoodesListActivity.class, intent).setup().get();
        // A set adapter marks the load as finished even with no rows; waiting for rows would never
        // end.
        TestServers.waitFor(() -> list.goodsAdapter != null);
        assertEquals(0, list.lotDetails.size());
        assertEquals(View.VISIBLE, list.countText.getVisibility());
    }
}
