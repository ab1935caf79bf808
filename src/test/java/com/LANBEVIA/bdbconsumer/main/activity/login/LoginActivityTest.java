/*
 * Covers password login and WeChat login against the stub server. openLogin and login are
 * package-level helpers that other tests in this package import, so the route from the main
 * screen's tab and the field ids they use matter to all of them. Each test checks both the
 * screen's reaction and what ends up in shared preferences.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and password, from the main screen's "我的" tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestServers {

    /** Main screen → "我的" tab → the login prompt: the login screen as the app opens it. */
    static LoginActivity openLogin() {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // Idling the main looper lets the tab switch finish, so login_prompt_layout is present to
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.login_prompt_layout).performClick();
        // follow hands back the LoginActivity that the main screen started.
        return follow(main, LoginActivity.class);
    }

    /** Types the account and password and taps "登录". */
    static void login(LoginActivity login, String account, String password) {
        type(login, R.id.edit_username, account);
        type(login, R.id.edit_password, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loginStoresSessionAndOffersWechatBinding() throws Exception {
        final LoginActivity login = openLogin();
        login(login, "13800000000", "123456");
        // A successful login finishes the login screen, and the test waits for that before reading
        // preferences.
        TestServers.waitFor(() -> login.isFinishing());

        SharedPreferences prefs = prefs();
        // The stored session is the one the stub server issues for the seeded user with id 1.
        assertEquals("token-1", prefs.getString("token", null));
        assertEquals("1", prefs.getString("id", null));
        assertEquals("13800000000", prefs.getString("telnumber", null));
        // the seeded user has no WeChat bound yet
        assertEquals(OtherAuthorizeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        final LoginActivity login = openLogin();
        // An empty password is rejected locally with a toast, before any request is sent.
        login(login, "13800000000", "");
        assertEquals(login.getString(R.string.username_password_null), ShadowToast.getTextOfLatestToast());

        login(login, "13800000000", "654321");
        final TextView message = (TextView) login.findViewById(R.id.tv_res_msg);
        // A wrong password is reported in tv_res_msg once the server answers, so the test waits
        // for that view to become visible.
        TestServers.waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("用户名或密码错误", message.getText().toString());
        assertFalse(login.isFinishing());
        // No token is stored after the failed attempt.
        assertNull(prefs().getString("token", null));
    }

    @Test
    public void wechatLoginWithoutWechatInstalledStaysOnLogin() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.btn_submit).performClick();
        // The test waits until the app id has been fetched, and only then judges the WeChat step.
        TestServers.waitFor(() -> "wx0000000000000000".equals(login.appId));
        assertFalse(login.progressDialog.isShowing());
        // Without WeChat, isbind is stored as "0", no activity is started and the login screen
        // stays open.
        assertEquals("0", prefs().getString("isbind", null));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
