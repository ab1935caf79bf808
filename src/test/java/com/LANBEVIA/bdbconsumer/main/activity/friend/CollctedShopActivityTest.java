/*
 * Tests CollctedShopActivity, the list of shops the logged-in user follows, each shown with its
 * product grid. The first test follows shop 1 from its ShopRoomActivity page. It then checks the
 * list row, the shop and product intents the row starts, and a footer refresh that finds no next
 * page. Finally it unfollows the shop on the same page and checks that the list is empty after a
 * restart. The second test covers a guest, who gets a message view, and a logged-in user who
 * follows nothing, who gets the empty view.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.function.CollectorDetailActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.ShopRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The collected shops with their products (nothing in the app opens this screen, so it is built directly). */
@RunWith(RobolectricTestRunner.class)
public class CollctedShopActivityTest extends TestServers {

    @Test
    public void followedShopIsListedWithItsProductsAndOpens() throws Exception {
        logIn();
        // Followed from its page, as a product's detail opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopRoomActivity.class);
        intent.putExtra("id", "1");
        ShopRoomActivity room = Robolectric.buildActivity(ShopRoomActivity.class, intent).setup().get();
        // The follow toggle is the TextView with id empty_view; its label changes after the server
        // answers each tap.
        final TextView follow = (TextView) room.findViewById(R.id.empty_view);
        // Waiting for the not-followed label first makes sure the tap below follows the shop
        // rather than unfollowing it.
        TestServers.waitFor(() -> "关注".equals(follow.getText().toString()));
        follow.performClick();
        TestServers.waitFor(() -> "取消关注".equals(follow.getText().toString()));

        ActivityController<CollctedShopActivity> screen = Robolectric.buildActivity(CollctedShopActivity.class).setup();
        final CollctedShopActivity shops = screen.get();
        // shopAdapter is only set once the list has loaded, so a non-null value marks the load as
        // done.
        TestServers.waitFor(() -> shops.shopAdapter != null);
        assertEquals(View.GONE, shops.emptyView.getVisibility());
        assertEquals(1, shops.shopListView.getAdapter().getCount());
        // The row is inflated with a null convertView so it can be inspected without a screen
        // layout.
        View row = shops.shopListView.getAdapter().getView(0, null, shops.shopListView);
        assertEquals("示例店铺", ((TextView) row.findViewById(R.id.shop_description)).getText().toString());

        row.findViewById(R.id.shop_goods_enter).performClick();
        // getNextStartedActivity removes the intent it returns, so the product click below is
        // checked by itself.
        Intent shop = shadowOf(shops).getNextStartedActivity();
        assertEquals(ShopRoomActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("id"));

        GridView products = (GridView) row.findViewById(R.id.grid_shop_images);
        assertEquals(3, products.getAdapter().getCount());
        // Clicks position 0; the view and id arguments are not used by this check.
        products.performItemClick(null, 0, 0);
        Intent product = shadowOf(shops).getNextStartedActivity();
        assertEquals(CollectorDetailActivity.class.getName(), product.getComponent().getClassName());
        // The procode extra must be the id of the first product of the first shop.
        assertEquals(shops.shops.get(0).getProds().get(0).getId(), product.getStringExtra("procode"));

        // Pulling up for the next page: there is none, the list stays as it is.
        shops.onFooterRefresh(shops.refreshLayout);
        TestServers.waitFor(() -> "没有更多信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shops.shopListView.getAdapter().getCount());

        // Unfollowed on its page, the shop is gone when the user comes back to the list.
        follow.performClick();
        // Unfollowing asks for confirmation, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServers.waitFor(() -> "关注".equals(follow.getText().toString()));
        // The list reloads from the server when the screen comes back, so the lifecycle is cycled
        // rather than the screen rebuilt.
        screen.pause().stop().restart().start().resume();
        TestServers.waitFor(() -> shops.shopListView.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, shops.emptyView.getVisibility());
    }

    @Test
    public void noShopsOrNotLoggedIn() throws Exception {
        final CollctedShopActivity guest = Robolectric.buildActivity(CollctedShopActivity.class).setup().get();
        // A guest gets a message view added to the container instead of a list, so the test waits
        // for that child to appear.
        TestServers.waitFor(() -> guest.listContainer.getChildCount() > 0);
        assertEquals("请先登录", ((TextView) guest.listContainer.findViewById(R.id.tv_msg)).getText().toString());

        logIn();
        final CollctedShopActivity none = Robolectric.buildActivity(CollctedShopActivity.class).setup().get();
        // When nothing is followed, the adapter still exists but holds no rows, and the empty view
        // shows.
        TestServers.waitFor(() -> none.shopAdapter != null);
        assertEquals(View.VISIBLE, none.emptyView.getVisibility());
        assertEquals(0, none.shopListView.getAdapter().getCount());
    }
}
