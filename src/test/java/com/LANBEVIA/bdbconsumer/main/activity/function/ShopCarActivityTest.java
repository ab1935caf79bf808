/*
 * Exercises the cart for a logged-in user. openCartWithProduct adds product "1" from its detail
 * screen and opens the cart from the title's intent. openCart starts ShopCarActivity and waits for
 * its loading dialog to close. row builds the first child row of the first group straight from
 * cartAdapter. The tests check the title count, selection count and total, step the quantity
 * against server state, delete the row in edit mode, and check the stock cap and empty checkout.
 * OrderCommitActivityTest reuses these helpers to reach checkout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cart: its rows, selection and total, quantities and removal; checking it out and paying. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    /** Adds the seeded product from its detail screen, then opens the cart from the detail's badge. */
    static ShopCarActivity openCartWithProduct() throws Exception {
        final CollectorDetailActivity detail = CollectorDetailActivityTest.openDetail("1");
        // clickForMessage returns the message the tap shows. The product must be in the cart
        // before the cart opens.
        assertEquals("加入购物车成功", CollectorDetailActivityTest.clickForMessage(detail, R.id.tv_shopcar));
        detail.findViewById(R.id.tv_title).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The detail screen's intent is passed on unchanged. openCart(null) is used elsewhere to
        // open a fresh cart.
        return openCart(next);
    }

    /**
     * A null intent still builds the activity. That is how the tests reopen the cart to read what
     * the server kept.
     */
    static ShopCarActivity openCart(Intent intent) throws Exception {
        final ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class, intent).setup().get();
        TestServers.waitFor(() -> !cart.progressDialog.isShowing());
        return cart;
    }

    static View row(ShopCarActivity cart) {
        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.cart_list_view);
        // With convertView null, each call inflates a new row, so its views reflect the adapter
        // data at the time of the call.
        return cart.cartAdapter.getChildView(0, 0, true, null, list);
    }

    static String text(ShopCarActivity cart, int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    @Test
    public void cartShowsTheRowAndChangesItsQuantityAndRemovesIt() throws Exception {
        final ShopCarActivity cart = openCartWithProduct();
        assertEquals("购物车(1)", text(cart, R.id.tv_title));
        // Nothing is selected at first, so 结算 counts 0 until icon_right selects the row.
        assertEquals("结算(0)", text(cart, R.id.settle_text));
        cart.findViewById(R.id.icon_right).performClick();
        assertEquals("结算(1)", text(cart, R.id.settle_text));
        // One unit at 100.0 gives 100.0 元.
        assertEquals("100.0 元", text(cart, R.id.price_text));

        row(cart).findViewById(R.id.text_add).performClick();
        // The add goes through the server, and the total becomes 2 x 100.0 only after the reply.
        TestServers.waitFor(() -> "200.0 元".equals(text(cart, R.id.price_text)));
        // The count is kept by the server: the cart opened again shows 2.
        ShopCarActivity reopened = openCart(null);
        assertEquals("2", ((TextView) row(reopened).findViewById(R.id.text_num)).getText().toString());

        // Down to 1; a step to 0 sends nothing.
        row(cart).findViewById(R.id.text_reduce).performClick();
        TestServers.waitFor(() -> "100.0 元".equals(text(cart, R.id.price_text)));
        // From 1, reducing sends no request. The dialog never shows, so the assertion can run
        // without waiting.
        row(cart).findViewById(R.id.text_reduce).performClick();
        assertEquals(false, cart.progressDialog.isShowing());

        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.cart_list_view);
        // The group's text_edit turns on edit mode, which the row needs for text_delete.
        cart.cartAdapter.getGroupView(0, true, null, list).findViewById(R.id.text_edit).performClick();
        row(cart).findViewById(R.id.text_delete).performClick();
        TestServers.waitFor(() -> cart.shopGroups.isEmpty());
        assertEquals(View.VISIBLE, cart.emptyLayout.getVisibility());
        // A fresh cart loaded from the server is empty too, so the deletion was kept.
        assertEquals(0, openCart(null).shopGroups.size());
    }

    @Test
    public void quantityCannotPassTheStockAndCheckoutNeedsASelection() throws Exception {
        final ShopCarActivity cart = openCartWithProduct();
        // The seeded stock is 5; the sold-out rule of the row stops at it without asking the server.
        for (int i = 0; i < 4; i++) {
            row(cart).findViewById(R.id.text_add).performClick();
            TestServers.waitFor(() -> !cart.progressDialog.isShowing());
        }
        View full = row(cart);
        assertEquals("5", ((TextView) full.findViewById(R.id.text_num)).getText().toString());
        full.findViewById(R.id.text_add).performClick();
        // The fifth add is refused on the row itself: text_limit_hint becomes visible on the same
        // view.
        assertEquals(View.VISIBLE, full.findViewById(R.id.text_limit_hint).getVisibility());

        cart.findViewById(R.id.settle_text).performClick();
        // The notice is the newest child of toastParent. With nothing selected, no order screen
        // starts.
        assertEquals("没有要支付的商品", ((TextView) cart.toastParent.getChildAt(cart.toastParent.getChildCount() - 1)
                .findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }
}
