/*
 * Checks binding a mobile number with an SMS code, reaching the bind screen the way a user does,
 * through the 我的 tab of the main screen. requestCode fills in the number and password, asks for a
 * code, and waits until the stub AccountApi holds a code for that number. confirm then types a
 * code and submits. The success test follows the result to the next screen and logs in with the
 * new credentials; the failure test sends a code that can never match the issued one.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivity;
import com.LANBEVIA.bdbconsumer.main.activity.login.RegesterScucessActivity;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountApi;

/**
 * Bind a mobile number to the account, from the 我的 tab's row 绑定手机, logged in as the
 * seeded user.
 */
@RunWith(RobolectricTestRunner.class)
public class BindOtherAcountActivityTest extends TestServers {

    /**
     * Every test starts logged in as the seeded user.
     */
    @Before
    public void setUp() throws Exception {
        logIn();
    }

    private BindOtherAcountActivity requestCode(String mobile) throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // Idles the main looper so the tab switch finishes before its rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findText(main.getWindow().getDecorView(), "绑定手机").getParent()).performClick();
        BindOtherAcountActivity bind = follow(main, BindOtherAcountActivity.class);
        ((EditText) bind.findViewById(R.id.noteNameInput)).setText(mobile);
        ((EditText) bind.findViewById(R.id.passwordInput)).setText("pass99");
        findText(bind.getWindow().getDecorView(), "获取验证码").performClick();
        // Reads the code the stub server stored in place of a real SMS; waiting for it also
        // ensures the request reached the server before the test goes on.
        TestServers.waitFor(() -> AccountApi.smsCode(server, mobile) != null);
        return bind;
    }

    private static void confirm(BindOtherAcountActivity bind, String code) {
        ((EditText) bind.findViewById(R.id.codeInput)).setText(code);
        findText(bind.getWindow().getDecorView(), "确认绑定").performClick();
    }

    @Test
    public void bindMobileWithSmsCodeThenCompleteProfile() throws Exception {
        BindOtherAcountActivity bind = requestCode("13900000005");
        // Submits exactly the code the server issued for this number.
        confirm(bind, AccountApi.smsCode(server, "13900000005"));
        TestServers.waitFor(() -> bind.isFinishing());
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(RegesterScucessActivity.class.getName(), next.getComponent().getClassName());
        // The started screen receives "from" set to "1" on this bind path.
        assertEquals("1", next.getStringExtra("from"));

        // the account now logs in with the bound number and the password set here
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText("13900000005");
        ((EditText) login.findViewById(R.id.edit_password)).setText("pass99");
        // The login screen finishing is the sign that the bound number and password were accepted.
        login.findViewById(R.id.btn_login).performClick();
        TestServers.waitFor(() -> login.isFinishing());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        BindOtherAcountActivity bind = requestCode("13900000006");
        String code = AccountApi.smsCode(server, "13900000006");
        // Picks whichever fixed code differs from the issued one: if the server issued 000000 the
        // test sends 111111, otherwise it sends 000000, so the code is always wrong.
        confirm(bind, code.equals("000000") ? "111111" : "000000");
        TestServers.waitFor(() -> findText(bind.getWindow().getDecorView(), "验证码错误") != null);
        // A refused code starts no next screen.
        assertNull(shadowOf(bind).getNextStartedActivity());
    }
}
