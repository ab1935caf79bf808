/*
 * Checks app start-up through AppStart. launch reaches the main screen, and its home and sort tabs
 * fill with the stub server's text. splash shows the welcome guide once and afterwards goes
 * straight to the main screen. waitForText polls all the text collected from the decor view.
 */
package com.LANBEVIA.bdbconsumer.main.activity.welcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.LANBEVIA.bdbconsumer.AppStart;
import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The start, from the launcher to the main screen, whose tabs show the server's data. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends TestServers {

    @Test
    public void launchShowsTheServersHomeData() throws Exception {
        final MainFragmentActivity main = AppStart.launch();
        final View screen = main.getWindow().getDecorView();
        waitForText(screen, "彩色宝石");
        main.findViewById(R.id.tv_sort).performClick();
        waitForText(screen, "送礼");
        assertTrue(AppStart.screenText(screen).contains("翡翠手镯"));
    }

    @Test
    public void guideOnlyOnFirstLaunch() {
        // With no config flag stored yet, the first splash lands on WelcomeActivity.
        Activity first = AppStart.splash();
        assertTrue(first instanceof WelcomeActivity);
        ((ViewGroup) first.findViewById(R.id.maxEmptyLayout)).getChildAt(0).performClick();
        // Tapping the guide's first child clears the First flag in the config preferences and
        // starts the main screen.
        assertFalse(first.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("First", true));
        assertEquals(MainFragmentActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Now that the flag is false, a second splash skips the guide.
        assertTrue(AppStart.splash() instanceof MainFragmentActivity);
    }

    private static void waitForText(final View screen, final String text) throws Exception {
        // waitFor polls this Callable until the text shows up in the screen.
        TestServers.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppStart.screenText(screen).contains(text);
            }
        });
    }
}
