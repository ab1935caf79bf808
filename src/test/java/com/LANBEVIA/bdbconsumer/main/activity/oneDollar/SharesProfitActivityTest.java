/*
 * Drives the share-profit report through the app's own screens: it logs in, opens the report from
 * the main screen's mine tab, then switches its list tabs and checks the lists and summary text
 * views that each server answer fills. The tab helper clicks a tab and then waits until the
 * report's progressDialog has closed, so every assertion after it reads the answer for that tab.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share-profit report of the members I brought and those they brought. */
@RunWith(RobolectricTestRunner.class)
public class SharesProfitActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    private static String text(SharesProfitActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tab(final SharesProfitActivity report, int id) throws Exception {
        report.findViewById(id).performClick();
        // Waiting on the dialog rather than on a list size lets a tab whose answer is empty be
        // awaited too, as with the new-member tab and its zero rows.
        TestServers.waitFor(() -> !report.progressDialog.isShowing());
    }

    @Test
    public void reportSumsTheProfitOfMyMembersByLevel() throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // Idles the main looper so the mine fragment's views are in the window before the label is
        // searched for; the click then goes to the label's parent, the row that the test taps.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findText(main.getWindow().getDecorView(), "分享收益").getParent()).performClick();
        final SharesProfitActivity report = follow(main, SharesProfitActivity.class);
        // The report loads its default list by itself; waiting for both entries of allList makes
        // sure that answer has been shown before the count and amount are read.
        TestServers.waitFor(() -> report.allList.size() == 2);
        assertEquals("2人", text(report, R.id.statCount));
        assertEquals("¥8.5", text(report, R.id.statAmountB));
        assertEquals("新会员", report.allList.get(0).getNickname());

        tab(report, R.id.tvShare);
        assertEquals(2, report.sonList.size());
        assertEquals("老会员", report.sonList.get(0).getNickname());
        assertEquals("¥7.5", text(report, R.id.statAmountA));

        tab(report, R.id.tvPrize);
        assertEquals(1, report.sonList.size());
        assertEquals("新会员", report.sonList.get(0).getNickname());
        assertEquals("¥1.0", text(report, R.id.statAmountB));
        assertEquals("¥4.0", text(report, R.id.statAmountC));

        tab(report, R.id.tvNew);
        assertEquals(0, report.newList.size());
        assertEquals("0人", text(report, R.id.statCount));
    }
}
