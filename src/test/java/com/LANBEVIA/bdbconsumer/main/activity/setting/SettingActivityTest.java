/*
 * Tests logging out from SettingActivity and holds helpers the other setting tests share. logIn
 * seeds the session preferences, and openSettings walks main screen → "我的" → "设置". click presses a
 * label or its row, and confirmLatestDialog presses the positive button of the newest alert.
 * Logout is checked by what it leaves in the preferences, the SocketService start it makes and the
 * jump to LoginActivity. A freshly built settings screen is then checked for how it behaves
 * without a session.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivity;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;
import com.LANBEVIA.bdbconsumer.main.service.SocketService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log out from the settings screen, reached from the main screen's "我的" tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends TestServers {

    /** The logged-in state as LoginCallback stores it for the seeded user. */
    static SharedPreferences logIn(boolean remember) {
        // commit writes synchronously, so a screen built right after this call already reads the
        // seeded token, id and names.
        SharedPreferences prefs = prefs();
        prefs.edit().putString("token", "token-1").putString("id", "1").putString("username", "13800000000")
                .putString("telnumber", "13800000000").putBoolean("isRemeber", remember).commit();
        return prefs;
    }

    /** Main screen → "我的" tab → "设置": the settings screen as the app opens it. */
    static SettingActivity openSettings() {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "设置" may be a plain label inside a clickable row, so click decides which of the two
        // receives the press.
        click(main.getWindow().getDecorView(), "设置");
        return follow(main, SettingActivity.class);
    }

    /** Clicks the view showing this text, or the row that holds it. */
    static void click(View root, String text) {
        TextView view = findText(root, text);
        // Only one level is walked up: a non-clickable label is assumed to sit directly in its
        // clickable row.
        if (view.isClickable()) {
            view.performClick();
        } else {
            ((View) view.getParent()).performClick();
        }
    }

    static void confirmLatestDialog() {
        // Idling after the click runs what the dialog's handler posted, such as starting the next
        // screen, before the caller inspects it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutClearsSessionKeepsRememberedNameAndScreensAskForLoginAgain() {
        SharedPreferences prefs = logIn(true);
        SettingActivity setting = openSettings();
        TextView state = (TextView) setting.findViewById(R.id.tv_login_state);
        assertEquals("退出登录", state.getText().toString());

        state.performClick();
        confirmLatestDialog();
        // With remember set, logout removes id and token but keeps username and the isRemeber
        // flag.
        assertNull(prefs.getString("id", null));
        assertNull(prefs.getString("token", null));
        assertEquals("13800000000", prefs.getString("username", null));
        assertTrue(prefs.getBoolean("isRemeber", false));
        // Other services may have been started first, so the loop skips intents until it meets
        // SocketService; if none comes, the queue runs out and the loop fails on a null intent.
        Intent service = shadowOf(setting).getNextStartedService();
        while (!SocketService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(setting).getNextStartedService();
        }
        // The SocketService start made by logout carries isDisc true.
        assertTrue(service.getBooleanExtra("isDisc", false));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());

        // Back in the settings, the login state offers to log in and a screen that needs it asks for it.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(again.getString(R.string.login_in),
                ((TextView) again.findViewById(R.id.tv_login_state)).getText().toString());
        // The password row needs a session: no screen starts and an alert says the user has not
        // logged in, while the login-state label still opens LoginActivity.
        again.findViewById(R.id.ll_update_pwd).performClick();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("你还没有登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        again.findViewById(R.id.tv_login_state).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutWithoutRememberClearsUserName() {
        // Without remember, logout removes username as well as id, so no user is left stored.
        SharedPreferences prefs = logIn(false);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_login_state).performClick();
        confirmLatestDialog();
        assertFalse(prefs.contains("username"));
        assertFalse(prefs.contains("id"));
    }
}
