/*
 * Walks from the wallet to the 多宝币 balance screen, then its 领取 screen, then the wallet cards list,
 * checking what each one shows. The wallet must have loaded bdbMoneyId before the balance screen
 * opens, because that screen is checked against the same value.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 多宝币 balance, getting 多宝币, and the cards screen. */
@RunWith(RobolectricTestRunner.class)
public class BdbMoneyActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        WalletActivityTest.logIn();
    }

    @Test
    public void bdbMoneyAndCardsScreensOpenFromTheWallet() throws Exception {
        final WalletActivity wallet = WalletActivityTest.openWallet("123456");
        // Waits for the balance to load into the wallet before opening the next screen.
        TestServers.waitFor(() -> "120".equals(wallet.bdbMoneyId));
        findText(wallet.getWindow().getDecorView(), "宝币").performClick();
        BdbMoneyActivity bdb = follow(wallet, BdbMoneyActivity.class);
        assertEquals("120", ((TextView) bdb.findViewById(R.id.mbmoney)).getText().toString());

        findText(bdb.getWindow().getDecorView(), "领取").performClick();
        BdbMoneyGetActivity get = follow(bdb, BdbMoneyGetActivity.class);
        // The money3 preset fills the amount field with 100.
        get.findViewById(R.id.money3).performClick();
        assertEquals("100", ((EditText) get.findViewById(R.id.amoutet)).getText().toString());

        wallet.findViewById(R.id.wallet_card).performClick();
        WalletCardActivity cards = follow(wallet, WalletCardActivity.class);
        // The wallet cards screen lists ten entries.
        assertEquals(10, ((ListView) cards.findViewById(R.id.bank_list)).getAdapter().getCount());
    }
}
