/*
 * Checks the top-up screen. An empty amount is refused with a message bar. A valid amount first
 * creates a prepay order for the default payment, and after switching to yeepay the same button
 * opens the web payment page in ADActivity. No payment is ever completed, so the stub wallet's
 * cash stays at 0.00. The second test checks that the message bar times out after two seconds and
 * leaves the rest of the screen visible.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.WalletApi;

/** Top up by WeChat or web payment; billing can't be had, so the top-up stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        WalletActivityTest.logIn();
    }

    @Test
    public void topUpOpensWeChatOrWebPaymentAndStaysUnpaid() throws Exception {
        WalletActivity wallet = WalletActivityTest.openWallet("123456");
        wallet.findViewById(R.id.wallet_forcharge).performClick();
        final ChargeActivity charge = follow(wallet, ChargeActivity.class);
        EditText amount = (EditText) charge.findViewById(R.id.inputampt_et);
        View pay = findText(charge.getWindow().getDecorView(), "去充值");

        // An empty amount is refused locally with 输入有效金额.
        amount.setText("");
        pay.performClick();
        assertNotNull(findText(charge.rootLayout, "输入有效金额"));

        amount.setText("50");
        pay.performClick();
        // With 50 entered, the default payment fills payReq.prepayId from the server's order, and
        // that id starts with R.
        TestServers.waitFor(() -> charge.payReq.prepayId != null);
        assertTrue(charge.payReq.prepayId.startsWith("R"));

        // Switching to yeepay makes the same button start a web page instead.
        charge.findViewById(R.id.yeepay).performClick();
        pay.performClick();
        TestServers.waitFor(() -> shadowOf(charge).peekNextStartedActivity() != null);
        Intent web = shadowOf(charge).getNextStartedActivity();
        assertEquals(ADActivity.class.getName(), web.getComponent().getClassName());
        // The page's param holds a /pay/ path to an order whose id also starts with R.
        assertTrue(web.getStringExtra("param").contains("/pay/R"));
        // Nothing was paid, so cash stays 0.00.
        assertEquals("0.00", WalletApi.cash(server, "token-1"));
    }

    /** A message shows in its own bar under the title and goes 2 s later; the screen keeps its views. */
    @Test
    public void messageGoesAfterTwoSecondsAndTheScreenKeepsItsViews() throws Exception {
        WalletActivity wallet = WalletActivityTest.openWallet("123456");
        wallet.findViewById(R.id.wallet_forcharge).performClick();
        ChargeActivity charge = follow(wallet, ChargeActivity.class);
        View screen = charge.getWindow().getDecorView();
        // No amount is typed, so the message appears at once.
        findText(screen, "去充值").performClick();
        assertTrue(findText(screen, "输入有效金额").isShown());

        // After 2 s of looper time the message is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(findText(screen, "输入有效金额"));
        // The button and the amount field are still visible, so the bar hid nothing.
        assertTrue(findText(screen, "去充值").isShown());
        assertTrue(charge.findViewById(R.id.inputampt_et).isShown());
    }
}
