package com.LANBEVIA.bdbconsumer.main.activity.login;

import static com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivityTest.login;
import static com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivityTest.openLogin;
import static com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/**
 * Job 15: my QR business card. No screen in the tree opens it; it shows what the login stored:
 * the nickname and the card image at "codeurl" (the stub server gives the URL but can't render
 * the QR image).
 */
@RunWith(RobolectricTestRunner.class)
public class VisitingCardActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServers.startApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cardShowsTheLoggedInUser() throws Exception {
        LoginActivity screen = openLogin();
        login(screen, "13800000000", "123456");
        TestServers.waitFor(screen::isFinishing);
        assertTrue(prefs().getString("codeurl", "").endsWith("/files/card_1.png"));

        VisitingCardActivity card = Robolectric.buildActivity(VisitingCardActivity.class).setup().get();
        assertEquals("测试用户", ((TextView) card.findViewById(R.id.card_nickname)).getText().toString());
    }
}
