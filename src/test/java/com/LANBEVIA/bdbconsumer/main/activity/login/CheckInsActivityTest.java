/*
 * Drives the daily check-in calendar end to end against the stub server. setUp logs in, open walks
 * from the main screen to the calendar and waits for the month to load, and todayCell finds the
 * cell for the current day. The single test taps that cell twice and then reopens the calendar, so
 * it relies on the server keeping the check-in between the two opens.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * Daily check-in, from the 我的 tab's row 每日签到, logged in as the seeded user.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInsActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        // Every test needs a session, because check-ins are kept per user and the first tap must
        // be accepted.
        logIn();
    }

    /** Opens the calendar and waits for the month's check-ins from the server. */
    private static CheckInsActivity open() throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // Running the main looper's queued work lets the 我的 tab's rows be laid out before findText
        // searches the view tree.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findText(main.getWindow().getDecorView(), "每日签到").getParent()).performClick();
        CheckInsActivity activity = follow(main, CheckInsActivity.class);
        // The progress dialog closing marks the end of the month's fetch, so signedDates and the
        // cell backgrounds are filled by the time open returns.
        TestServers.waitFor(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    /** Today's cell of the shown month. */
    private static TextView todayCell(CheckInsActivity activity) {
        // Today's day number as text, for example "9" on the ninth, is compared with each cell's
        // text.
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Row 0 is skipped; only the children from index 1 on are treated as weeks of day cells.
        for (int row = 1; row < activity.calendar.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) activity.calendar.getChildAt(row);
            for (int col = 0; col < week.getChildCount(); col++) {
                TextView cell = (TextView) week.getChildAt(col);
                // Requiring black text passes over any other cell with the same number in a
                // different color, and the first match wins.
                if (day.equals(cell.getText().toString()) && cell.getCurrentTextColor() == Color.BLACK) {
                    return cell;
                }
            }
        }
        // Reaching here means no black cell in the shown month carries today's number, which fails
        // the test.
        throw new AssertionError("no cell for today");
    }

    @Test
    public void checkInMarksTodayAndTheServerRefusesASecond() throws Exception {
        CheckInsActivity activity = open();
        TextView today = todayCell(activity);
        // A cell with no background has not been checked in yet, which is the seeded user's
        // starting state.
        assertNull(today.getBackground());

        today.performClick();
        // A background appearing on the cell is how a successful check-in shows.
        TestServers.waitFor(() -> today.getBackground() != null);

        // a second tap on the same screen goes to the server, which refuses it
        today.performClick();
        TestServers.waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));

        // opened again, the calendar shows the day the server recorded
        CheckInsActivity again = open();
        // signedDates holds formatted dates, so today's timestamp goes through the same
        // TimeUtils.formatDate before the lookup, and a size of 1 shows the refused second tap
        // added nothing.
        assertTrue(again.signedDates.contains(TimeUtils.formatDate(System.currentTimeMillis())));
        assertNotNull(todayCell(again).getBackground());
        assertEquals(1, again.signedDates.size());
    }
}
