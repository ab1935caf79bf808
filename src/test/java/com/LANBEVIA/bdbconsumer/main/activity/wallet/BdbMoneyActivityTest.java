package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Job 48: the 多宝币 balance, getting 多宝币, and the cards screen. */
@RunWith(RobolectricTestRunner.class)
public class BdbMoneyActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServers.startApi();
        WalletActivityTest.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bdbMoneyAndCardsScreensOpenFromTheWallet() throws Exception {
        final WalletActivity wallet = WalletActivityTest.openWallet("123456");
        TestServers.waitFor(() -> "120".equals(wallet.bdbMoneyId));
        WalletActivityTest.findText(wallet.getWindow().getDecorView(), "宝币").performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(BdbMoneyActivity.class.getName(), next.getComponent().getClassName());
        BdbMoneyActivity bdb = Robolectric.buildActivity(BdbMoneyActivity.class, next).setup().get();
        assertEquals("120", ((TextView) bdb.findViewById(R.id.mbmoney)).getText().toString());

        WalletActivityTest.findText(bdb.getWindow().getDecorView(), "领取").performClick();
        next = shadowOf(bdb).getNextStartedActivity();
        assertEquals(BdbMoneyGetActivity.class.getName(), next.getComponent().getClassName());
        BdbMoneyGetActivity get = Robolectric.buildActivity(BdbMoneyGetActivity.class, next).setup().get();
        get.findViewById(R.id.money3).performClick();
        assertEquals("100", ((EditText) get.findViewById(R.id.amoutet)).getText().toString());

        wallet.findViewById(R.id.wallet_card).performClick();
        next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WalletCardActivity.class.getName(), next.getComponent().getClassName());
        WalletCardActivity cards = Robolectric.buildActivity(WalletCardActivity.class, next).setup().get();
        assertEquals(10, ((ListView) cards.findViewById(R.id.bank_list)).getAdapter().getCount());
    }
}
