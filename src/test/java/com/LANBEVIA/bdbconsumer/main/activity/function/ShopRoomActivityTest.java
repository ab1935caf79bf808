/*
 * Tests the shop page reached from product "1". openShop calls the detail's intoShop, starts
 * ShopRoomActivity from the resulting intent and waits until both the follow button text and the
 * shop name are filled, which marks both loads done. The follow state lives on the server, so
 * reopening the shop is how the tests prove a follow or unfollow was kept. The second test follows
 * the 拍品 entry into AuctionDetailActivity and checks the lots it lists for this shop.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.main.activity.theme.AuctionDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A shop's page opened from a product's detail, and following it. */
@RunWith(RobolectricTestRunner.class)
public class ShopRoomActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        // Following a shop needs a session.
        logIn();
    }

    static ShopRoomActivity openShop() throws Exception {
        CollectorDetailActivity detail = CollectorDetailActivityTest.openDetail("1");
        // Calls intoShop directly with the store name view, rather than through a click.
        detail.intoShop(detail.findViewById(R.id.tv_store_name));
        Intent next = shadowOf(detail).getNextStartedActivity();
        final ShopRoomActivity shop = Robolectric.buildActivity(ShopRoomActivity.class, next).setup().get();
        final TextView name = (TextView) shop.findViewById(R.id.shop_name);
        // emptyView serves as the follow button here, and its text stays empty until the follow
        // state loads.
        TestServers.waitFor(() -> shop.emptyView.getText().length() > 0 && name.getText().length() > 0);
        return shop;
    }

    @Test
    public void shopIsShownFollowedAndUnfollowed() throws Exception {
        final ShopRoomActivity shop = openShop();
        assertEquals("示例店铺", ((TextView) shop.findViewById(R.id.shop_name)).getText().toString());
        TestServers.waitFor(() -> shop.goodsGrid.getAdapter() != null);
        // The shop is not followed yet, so the button offers 关注.
        assertEquals("关注", shop.emptyView.getText().toString());

        shop.findViewById(R.id.empty_view).performClick();
        TestServers.waitFor(() -> "取消关注".equals(shop.emptyView.getText().toString()));

        // Opened again the shop knows it is followed; unfollowing asks first.
        final ShopRoomActivity again = openShop();
        assertEquals("取消关注", again.emptyView.getText().toString());
        again.findViewById(R.id.empty_view).performClick();
        // Unfollowing opens a confirm dialog; the request follows the positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServers.waitFor(() -> "关注".equals(again.emptyView.getText().toString()));
        // A third open confirms that the server kept the unfollow.
        assertEquals("关注", openShop().emptyView.getText().toString());
    }

    /** The shop's lots open from its page: the lot list asks for this shop's lots. */
    @Test
    public void shopLotsOpenFromTheShopPage() throws Exception {
        ShopRoomActivity shop = openShop();
        findText(shop.getWindow().getDecorView(), "拍品").performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("shopid"));
        AuctionDetailActivity lots = Robolectric.buildActivity(AuctionDetailActivity.class, next).setup().get();
        final GridView grid = (GridView) lots.findViewById(R.id.grid_view);
        TestServers.waitFor(() -> grid.getAdapter() != null);
        // The grid holds 10 lots, with L1002 first.
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals("L1002", ((LotDetailBean) grid.getAdapter().getItem(0)).getProcode());
    }
}
