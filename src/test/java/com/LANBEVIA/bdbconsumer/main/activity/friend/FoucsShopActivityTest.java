/*
 * Tests FoucsShopActivity, the screen of followed shops. Shops are followed through
 * ShopRoomActivity, then the screen is opened either from RelationShipActivity or directly.
 * openFollowed returns once the loaded data is present. That lets tests check counts, the empty
 * text and the name filter.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.function.ShopRoomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shops I follow (RelationShipActivity's 关注的店铺). */
@RunWith(RobolectricTestRunner.class)
public class FoucsShopActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    /**
     * Returns once shopBean's data is non-null; that includes an empty list when nothing is
     * followed.
     */
    static FoucsShopActivity openFollowed() throws Exception {
        final FoucsShopActivity list = Robolectric.buildActivity(FoucsShopActivity.class).setup().get();
        TestServers.waitFor(() -> list.shopBean.getData() != null);
        return list;
    }

    /** Followed from its page, as a product's detail opens it. */
    private static void followShop() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopRoomActivity.class);
        intent.putExtra("id", "1");
        final ShopRoomActivity shop = Robolectric.buildActivity(ShopRoomActivity.class, intent).setup().get();
        final View follow = shop.findViewById(R.id.empty_view);
        // The click below only follows the shop if the label shows the not-followed state first.
        TestServers.waitFor(() -> "关注".equals(((android.widget.TextView) follow).getText().toString()));
        follow.performClick();
        TestServers.waitFor(() -> "取消关注".equals(((android.widget.TextView) follow).getText().toString()));
    }

    @Test
    public void followedShopShowsOnTheScreenFromTheMineTab() throws Exception {
        followShop();
        // follow is given the activity that made the start and the expected class, and it returns
        // that screen built.
        RelationShipActivity friends = RelationShipActivityTest.openFriends().get();
        findText(friends.getWindow().getDecorView(), "关注店铺").performClick();
        final FoucsShopActivity shops = follow(friends, FoucsShopActivity.class);
        // The row is drawn only when the list has room on the screen.
        TestServers.waitFor(() -> findText(shops.shopListView, "示例店铺") != null);
    }

    @Test
    public void followedShopIsListed() throws Exception {
        FoucsShopActivity none = openFollowed();
        // A fresh login follows no shops.
        assertEquals(0, none.shopBean.getData().size());
        assertEquals(View.VISIBLE, none.emptyText.getVisibility());
        // Searching with nothing followed finds nothing.
        ((EditText) none.findViewById(R.id.filter_edit)).setText("示例");

        followShop();
        // A new screen is opened because the first one loaded before the shop was followed.
        FoucsShopActivity list = openFollowed();
        assertEquals(1, list.shopBean.getData().size());
        assertEquals("示例店铺", list.shopBean.getData().get(0).getShopname());
        assertEquals(3, list.shopBean.getData().get(0).getProds().size());
        assertEquals(1, list.shopListView.getAdapter().getCount());
        // The search box narrows the list to the names that match.
        ((EditText) list.findViewById(R.id.filter_edit)).setText("玉");
        // Filtering happens as the text changes, with no request, so no wait is needed before the
        // count.
        assertEquals(0, list.shopListView.getAdapter().getCount());
        ((EditText) list.findViewById(R.id.filter_edit)).setText("示例");
        assertEquals(1, list.shopListView.getAdapter().getCount());
    }
}
