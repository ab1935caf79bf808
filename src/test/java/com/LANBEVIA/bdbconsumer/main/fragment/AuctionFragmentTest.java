/*
 * Opens the main screen's auction tab against the stub server and checks what AuctionFragment
 * loads and where its cells lead. The fragment is taken from the support fragment manager once the
 * tab click has added one beside the first. The test waits for all three adapters before asserting
 * on the seeded data. After each click it reads the intent the main activity started and builds
 * that activity from it. The next screen is therefore checked with exactly the extras it was asked
 * to load.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.AuctionLimitedDetailActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.MoreSortActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.ThemeActivityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The auction home (banners, zones, categories) from the main screen's 拍卖 tab. */
@RunWith(RobolectricTestRunner.class)
public class AuctionFragmentTest extends TestServers {

    @Test
    public void auctionHomeShowsTheServersAdvertsAndCategoriesAndItsZonesLeadOn() throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_auction).performClick();
        AuctionFragment found = null;
        // More than one fragment means the auction fragment has been added next to the default
        // tab.
        TestServers.waitFor(() -> main.getSupportFragmentManager().getFragments().size() > 1);
        // The loop keeps the last AuctionFragment it finds among the manager's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AuctionFragment) {
                found = (AuctionFragment) f;
            }
        }
        final AuctionFragment home = found;
        final AbsListView zones = (AbsListView) home.getView().findViewById(R.id.gv_boutique);
        final AbsListView boutique = (AbsListView) home.getView().findViewById(R.id.lv_boutique);
        // The category grid and the two lists fill from separate responses, so all three are
        // awaited before any assertion.
        TestServers.waitFor(() -> home.sortAdapter != null && zones.getAdapter() != null && boutique.getAdapter() != null);

        // The first slider image path comes straight from the stub's advert response.
        assertEquals("/files/auction_banner1.jpg", home.adBean.getSlider().get(0).getAdvimgurl());
        assertEquals(1, zones.getAdapter().getCount());
        assertEquals(1, boutique.getAdapter().getCount());
        // The three top categories, then the "more" cell.
        assertEquals(4, home.fourGrid.getAdapter().getCount());
        // getView is called on the adapter with no recycled view, rendering the first category
        // cell so its label can be read.
        TextView first = (TextView) home.fourGrid.getAdapter().getView(0, null, home.fourGrid)
                .findViewById(R.id.plat_item_text);
        assertEquals("翡翠", first.getText().toString());

        // The zone opens today's timed sale with its lots.
        zones.performItemClick(null, 0, 0);
        // getNextStartedActivity hands back the started intents in order, so each click's intent
        // is read right after that click.
        Intent sale = shadowOf(main).getNextStartedActivity();
        assertEquals(AuctionLimitedDetailActivity.class.getName(), sale.getComponent().getClassName());
        // Built from the started intent, so the timed-sale screen loads with the extras the zone
        // click set.
        final AuctionLimitedDetailActivity limited = Robolectric.buildActivity(AuctionLimitedDetailActivity.class, sale)
                .setup().get();
        final AbsListView lots = (AbsListView) limited.findViewById(R.id.gv_lot);
        TestServers.waitFor(() -> lots.getAdapter() != null && lots.getAdapter().getCount() > 0);

        // The boutique advert opens the themed activities.
        boutique.performItemClick(null, 0, 0);
        Intent theme = shadowOf(main).getNextStartedActivity();
        assertEquals(ThemeActivityActivity.class.getName(), theme.getComponent().getClassName());
        final ThemeActivityActivity themes = Robolectric.buildActivity(ThemeActivityActivity.class, theme)
                .setup().get();
        // The themed-activities screen sets its own title before any data arrives.
        assertEquals("主题活动", ((TextView) themes.findViewById(R.id.tv_title)).getText().toString());
        final AbsListView activities = (AbsListView) themes.findViewById(R.id.gridview);
        TestServers.waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getCount() > 0);

        // The "more" cell after the categories opens the full list.
        home.fourGrid.performItemClick(null, 3, 3);
        Intent moreIntent = shadowOf(main).getNextStartedActivity();
        // Position 3 is the cell after the three categories, and its intent carries moreType 0.
        assertEquals("0", moreIntent.getStringExtra("moreType"));
        final AbsListView all = (AbsListView) Robolectric.buildActivity(MoreSortActivity.class, moreIntent).setup().get()
                .findViewById(R.id.priority_list_gridview);
        // The full list holds exactly the three categories the stub serves.
        TestServers.waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 3);
    }
}
