/*
 * Covers the wallet entry and the first-time pay-password setup, and supplies helpers that the
 * other wallet tests reuse. logIn writes the seeded user's session into preferences. openWallet
 * builds WalletActivity, waits for its set-password popup and enters the password twice through
 * enter, which fills pwdInput and clicks the popup's action button. pwdStep shows which entry the
 * popup expects. A password is kept only when two six-digit entries agree, and once it is kept a
 * later wallet opens without the popup.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.WalletApi;

/** The wallet overview, and setting the pay password the first time. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        // Every test needs a session, because the wallet screen reads the stored token for its
        // server calls.
        logIn();
    }

    /** The logged-in state as LoginCallback stores it for the seeded user. */
    public static void logIn() {
        // commit writes synchronously, so an activity built right after this already sees the
        // token.
        prefs().edit().putString("token", "token-1").putString("id", "1").putString("username", "13800000000")
                .putString("telnumber", "13800000000").commit();
    }

    /** Opens the wallet and, when it asks for a first pay password, sets this one through its popup. */
    static WalletActivity openWallet(String pwd) throws Exception {
        final WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // This wait assumes the user has no pay password yet; only then does the popup appear.
        TestServers.waitFor(() -> wallet.pwdPopup.isShowing());
        enter(wallet, pwd);
        enter(wallet, pwd);
        TestServers.waitFor(() -> !wallet.pwdPopup.isShowing());
        // Idling three seconds of main-looper time lets delayed work after the save run out before
        // the caller uses the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return wallet;
    }

    static void enter(WalletActivity wallet, String pwd) {
        // The activity's pwdInput field is filled directly instead of through key taps.
        wallet.pwdInput.setText(pwd);
        wallet.pwdPopup.getContentView().findViewById(R.id.wallet_pwd_action).performClick();
    }

    @Test
    public void mainScreenOpensWalletWhichSetsPayPasswordAndShowsBalance() throws Exception {
        WalletApi.credit(server, "token-1", "100.5");
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // Idling lets the tab switch draw the profile page before its wallet row is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findText(main.getWindow().getDecorView(), "我的钱包").getParent()).performClick();
        final WalletActivity wallet = follow(main, WalletActivity.class);
        TestServers.waitFor(() -> wallet.pwdPopup.isShowing());
        enter(wallet, "123456");
        enter(wallet, "123456");
        TestServers.waitFor(() -> !wallet.pwdPopup.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The 100.5 credited shows as 100.50 in the title and as ¥100.50 in the balance view.
        TestServers.waitFor(() -> "100.50".equals(wallet.titleText.getText().toString()));
        assertEquals("¥100.50", wallet.balanceView.getText().toString());

        // Back on the wallet the password is set, so no popup asks for it again.
        final WalletActivity again = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestServers.waitFor(() -> "100.50".equals(again.titleText.getText().toString()));
        assertFalse(again.pwdPopup.isShowing());
    }

    @Test
    public void payPasswordIsSetOnlyWhenBothEntriesAreSixSameDigits() throws Exception {
        final WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestServers.waitFor(() -> wallet.pwdPopup.isShowing());
        enter(wallet, "123");
        // A three-digit entry is refused and the popup stays at step 1.
        assertEquals(1, wallet.pwdStep);
        enter(wallet, "123456");
        assertEquals(2, wallet.pwdStep);
        enter(wallet, "654321");
        // A second entry that differs from the first sends the popup back to step 1 while it stays
        // open.
        assertEquals(1, wallet.pwdStep);
        assertTrue(wallet.pwdPopup.isShowing());
        final WalletActivity reopened = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // A fresh wallet asks again, which shows that nothing was saved.
        TestServers.waitFor(() -> reopened.pwdPopup.isShowing());
    }
}
