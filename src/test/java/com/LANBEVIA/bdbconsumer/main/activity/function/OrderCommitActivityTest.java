/*
 * Tests the path from cart to OrderCommitActivity to payment against stub servers, with the stub
 * wallet holding each account's balance. checkOut raises the cart row to 2 units, selects it and
 * settles. submit taps the order's pay button and returns the balance option of the pay choice.
 * The tests then check the address and total, a wrong password and then the right one for balance
 * payment, and web and WeChat payments that leave the order unpaid until the balance pays it.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;
import com.LANBEVIA.bdbconsumer.main.activity.publicAct.OrderPayResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.WalletApi;

/** Checking the cart out into an order with its address and total, then paying it (PayManager). */
@RunWith(RobolectricTestRunner.class)
public class OrderCommitActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    /** Puts the product in the cart twice over, selects it and settles: the order screen that opens. */
    static OrderCommitActivity checkOut() throws Exception {
        // The product starts at 1 unit; text_add raises it to 2. The wait on the progress dialog
        // lets that update finish before the row is selected.
        final ShopCarActivity cart = ShopCarActivityTest.openCartWithProduct();
        ShopCarActivityTest.row(cart).findViewById(R.id.text_add).performClick();
        TestServers.waitFor(() -> !cart.progressDialog.isShowing());
        // The row must be selected with icon_right before settle_text is tapped.
        cart.findViewById(R.id.icon_right).performClick();
        cart.findViewById(R.id.settle_text).performClick();
        TestServers.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        // follow is only called once the start has been recorded, so it has an intent to follow.
        return follow(cart, OrderCommitActivity.class);
    }

    /** Submits the order; the pay choice (PayManager) opens once the balance is known. */
    static View submit(final OrderCommitActivity order) throws Exception {
        order.findViewById(R.id.tv_orderCommit_payView).performClick();
        // The pay choice only shows once the balance is known, so the test waits for its balance
        // option to exist.
        TestServers.waitFor(() -> window(R.id.fi_pay_by_balance) != null);
        return window(R.id.fi_pay_by_balance);
    }

    @Test
    public void cartChecksOutToAnOrderPaidByBalanceWithThePayPassword() throws Exception {
        // The order costs 200, so crediting 500 leaves 300 after payment.
        WalletApi.credit(server, "token-1", "500");
        setPayPassword("123456");
        final OrderCommitActivity order = checkOut();
        assertEquals("张三", ((TextView) order.findViewById(R.id.tv_address_name)).getText().toString());
        assertEquals("200.0元", ((TextView) order.findViewById(R.id.tv_totalGinseng)).getText().toString());
        // The shop row's arrow opens that shop's page.
        order.findViewById(R.id.shopcar_arrowhead_iv).performClick();
        Intent shop = shadowOf(order).getNextStartedActivity();
        assertEquals(ShopRoomActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("id"));

        View byBalance = submit(order);
        // The order's money is the server's: 2 x 100.00.
        assertEquals("200.00", order.money);
        // The balance is shown with two decimals.
        assertEquals("500.00", ((TextView) window(R.id.fi_money)).getText().toString());
        byBalance.performClick();
        TestServers.waitFor(() -> passwordInput() != null);
        // A wrong password empties the input, and no money moves.
        passwordInput().setText("654321");
        TestServers.waitFor(() -> passwordInput() != null && passwordInput().getText().length() == 0);
        assertEquals("500.00", WalletApi.cash(server, "token-1"));

        passwordInput().setText("123456");
        TestServers.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(OrderPayResultActivity.class.getName(),
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // 500.00 minus 200.00 leaves 300.00.
        assertEquals("300.00", WalletApi.cash(server, "token-1"));

        // The cart rows that were ordered are gone.
        assertEquals(0, ShopCarActivityTest.openCart(null).shopGroups.size());
    }

    @Test
    public void webAndWeChatPaymentsLeaveTheOrderUnpaid() throws Exception {
        setPayPassword("123456");
        final OrderCommitActivity order = checkOut();
        submit(order);
        // This test credits nothing first, so the balance option shows the short-balance text
        // instead of an amount.
        assertEquals("(余额不足，先去充值)", ((TextView) window(R.id.fi_money)).getText().toString());
        window(R.id.fi_pay_by_alipay).performClick();
        TestServers.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent web = shadowOf(order).getNextStartedActivity();
        assertEquals(ADActivity.class.getName(), web.getComponent().getClassName());
        // Only the presence of the param extra is checked, not its contents.
        assertNotNull(web.getStringExtra("param"));

        // The same order again, by WeChat: its stand-in pays nothing and no result screen follows.
        final SharedPreferences prefs = order.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // paycode is emptied first, so the wait below only passes on a value written by this
        // payment.
        prefs.edit().putString("paycode", "").commit();
        // getRootView reaches the root of the pay choice, where the WeChat option sits beside the
        // balance one.
        submit(order).getRootView().findViewById(R.id.fi_pay_by_wechat).performClick();
        // PayCallback keeps the pay code once the server took the WeChat request.
        TestServers.waitFor(() -> "3".equals(prefs.getString("paycode", "")));
        assertNull(shadowOf(order).getNextStartedActivity());

        // Still unpaid: the balance pays it now.
        WalletApi.credit(server, "token-1", "500");
        // submit returns the balance option, so it can be tapped straight away.
        submit(order).performClick();
        TestServers.waitFor(() -> passwordInput() != null);
        passwordInput().setText("123456");
        TestServers.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(OrderPayResultActivity.class.getName(),
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // The same 500 minus 200 as before: only this payment took money.
        assertEquals("300.00", WalletApi.cash(server, "token-1"));
    }
}
