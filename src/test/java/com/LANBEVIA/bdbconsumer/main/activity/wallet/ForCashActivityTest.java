/*
 * Drives the withdraw-to-card screen against the stub server. Each test logs the seeded user in,
 * credits the wallet with 100, and opens the wallet, which sets pay password 123456 on the way. It
 * then follows the wallet's withdraw button to ForCashActivity. The shared withdraw helper fills
 * in the amount, submits it and taps the digits on the pay-password popup. Each test then checks
 * either the confirm panel and the server balance, or the refusal messages and an unchanged
 * balance.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.WalletApi;

/** Withdraw to a bank card. */
@RunWith(RobolectricTestRunner.class)
public class ForCashActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        WalletActivityTest.logIn();
        // Seeds a balance of 100, so 30 is affordable and 100.01 is one cent over; the refusal
        // test relies on this exact figure.
        WalletApi.credit(server, "token-1", "100");
    }

    private ForCashActivity openForCash() throws Exception {
        WalletActivity wallet = WalletActivityTest.openWallet("123456");
        wallet.findViewById(R.id.wallet_forcash).performClick();
        final ForCashActivity forCash = follow(wallet, ForCashActivity.class);
        // Waiting for the bound card's label means the screen's card lookup has returned before
        // any amount is typed.
        TestServers.waitFor(() -> "工商银行(0123)".equals(forCash.hintView.getText().toString()));
        return forCash;
    }

    /** Types the amount, presses next and keys the password into the pay-password popup. */
    static void withdraw(ForCashActivity forCash, String money, String pwd) {
        ((EditText) forCash.findViewById(R.id.for_cash_amount)).setText(money);
        forCash.actionButton.performClick();
        // payPwdPopup is a static field on ForCashActivity, read after the click so it holds the
        // popup that the click opened.
        PopupWindow popup = ForCashActivity.payPwdPopup;
        for (char c : pwd.toCharArray()) {
            // Each password character is found by its key label in the popup's content and
            // clicked, so pwd may only contain characters that have a key there.
            findText(popup.getContentView(), String.valueOf(c)).performClick();
        }
    }

    @Test
    public void withdrawalToTheCardLowersTheBalance() throws Exception {
        final ForCashActivity forCash = openForCash();
        withdraw(forCash, "30", "123456");
        TestServers.waitFor(() -> forCash.confirmPanel.getVisibility() == View.VISIBLE);
        assertEquals("¥ 30", forCash.amountDisplay.getText().toString());
        // 100 minus 30 leaves 70.00 on the server, formatted with two decimals.
        assertEquals("70.00", WalletApi.cash(server, "token-1"));
    }

    @Test
    public void withdrawalIsRefusedWithoutAmountWithWrongPasswordAndAboveTheBalance() throws Exception {
        final ForCashActivity forCash = openForCash();
        ((EditText) forCash.findViewById(R.id.for_cash_amount)).setText("");
        forCash.actionButton.performClick();
        // An empty amount is refused before the password popup is ever shown.
        assertFalse(ForCashActivity.payPwdPopup.isShowing());
        assertNotNull(findText(forCash.inputLayout, "请输入有效金额"));

        withdraw(forCash, "30", "654321");
        TestServers.waitFor(() -> findText(
                ForCashActivity.payPwdPopup.getContentView(), "支付密码错误") != null);
        // Dismissed so that the next withdraw call starts with the popup closed.
        ForCashActivity.payPwdPopup.dismiss();

        withdraw(forCash, "100.01", "123456");
        TestServers.waitFor(() -> findText(forCash.inputLayout, "提现金额超过可用余额") != null);
        assertEquals(View.GONE, forCash.confirmPanel.getVisibility());
        // Neither refusal changed the seeded 100.
        assertEquals("100.00", WalletApi.cash(server, "token-1"));
    }
}
