/*
 * Drives the app through Robolectric to check that the disclaimer link and the bidding-rule link
 * open ADActivity with the right title and web address. It also checks that tapping the seller
 * entry, then confirming its dialog, opens a web page. setUp builds the main screen and switches
 * to the "我的" tab before each test, so both tests start from the same rendered tab. Each next
 * screen is taken from the one that started it with AppStart.follow.
 */
package com.LANBEVIA.bdbconsumer.main.activity.primary;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.theme.LotDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Web pages (disclaimer, rules) in ADActivity, and the seller app's web page when it is not installed. */
@RunWith(RobolectricTestRunner.class)
public class ADActivityTest extends TestServers {

    private MainFragmentActivity main;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // The tab switch posted by the click only runs when the main looper is idled, and the "我的"
        // texts searched for below exist only after that.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(ADActivity page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void disclaimerAndRulesOpenAsWebPages() {
        ((View) findText(main.getWindow().getDecorView(), "免责声明").getParent()).performClick();
        ADActivity disclaimer = follow(main, ADActivity.class);
        assertEquals("免责声明", title(disclaimer));
        assertEquals("http://consumer.example/_common/rules/disclaimer",
                shadowOf(disclaimer.webView).getLastLoadedUrl());

        // LotDetailActivity is only created, not set up, and rule(null) is called directly as a
        // click handler with no view.
        LotDetailActivity lot = Robolectric.buildActivity(LotDetailActivity.class).get();
        lot.rule(null);
        ADActivity rule = follow(lot, ADActivity.class);
        assertEquals("竞买规则", title(rule));
        assertEquals("http://portal.example/_common/rules/bid", shadowOf(rule.webView).getLastLoadedUrl());
    }

    @Test
    public void sellerAppNotInstalledOffersItsWebPage() {
        ((View) findText(main.getWindow().getDecorView(), "我是商家").getParent()).performClick();
        // The positive button of the newest alert confirms the offer, and idling runs the start of
        // ADActivity it posted before follow reads it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ADActivity page = follow(main, ADActivity.class);
        assertEquals("http://www.baidu.com", shadowOf(page.webView).getLastLoadedUrl());
    }
}
