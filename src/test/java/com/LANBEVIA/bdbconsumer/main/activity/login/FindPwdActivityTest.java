/*
 * Exercises the forgotten-password flow against the stub server. A phone number is typed, the
 * screen confirms the account exists, an SMS code is requested and read back from the server with
 * AccountApi.smsCode, and the form switches to reset mode for the new password. The happy path
 * then uses LoginActivityTest's helpers to show the old password fails and the new one works. The
 * refusal test covers an unknown number and a wrong code.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivityTest.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountApi;

/** Reset a forgotten login password, from the login screen's "忘记密码". */
@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest extends TestServers {

    private static FindPwdActivity openFindPwd(LoginActivity login) {
        findText(login.getWindow().getDecorView(), "忘记密码").performClick();
        return follow(login, FindPwdActivity.class);
    }

    /**
     * shows relies on findText returning null when no view under the decor view carries exactly
     * this text.
     */
    private static boolean shows(FindPwdActivity find, String text) {
        return findText(find.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void newPasswordLogsInAndOldOneNoLonger() throws Exception {
        LoginActivity login = openLogin();
        FindPwdActivity find = openFindPwd(login);
        type(find, R.id.et_bind_phone_input, "13800000000");
        // The code is requested only after accountExists turns true for this number.
        TestServers.waitFor(() -> find.accountExists);
        find.findViewById(R.id.tv_get_verify).performClick();
        // The stub server records the code it would send, so the test reads it back instead of
        // receiving an SMS.
        TestServers.waitFor(() -> AccountApi.smsCode(server, "13800000000") != null);
        type(find, R.id.et_retrieve_password_verify_input, AccountApi.smsCode(server, "13800000000"));
        find.findViewById(R.id.tv_next).performClick();
        // resetMode turning true is the sign the code was accepted and the new-password fields are
        // now in use.
        TestServers.waitFor(() -> find.resetMode);

        type(find, R.id.et_retrieve_password_new_pwd_input, "newpass1");
        type(find, R.id.et_retrieve_password_confirm_pwd_input, "newpass1");
        find.findViewById(R.id.tv_next).performClick();
        // The reset form's layout going GONE is the sign the new password was saved.
        TestServers.waitFor(() -> find.findViewById(R.id.ll_reset_pwd).getVisibility() == View.GONE);

        findText(find.getWindow().getDecorView(), "去登录").performClick();
        LoginActivity again = follow(find, LoginActivity.class);
        // Logging in with the old password "123456" must now fail with the server's error message.
        LoginActivityTest.login(again, "13800000000", "123456");
        TextView message = (TextView) again.findViewById(R.id.tv_res_msg);
        TestServers.waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("用户名或密码错误", message.getText().toString());
        LoginActivityTest.login(again, "13800000000", "newpass1");
        // The login screen finishing is the sign the new password was accepted.
        TestServers.waitFor(() -> again.isFinishing());
    }

    @Test
    public void unknownAccountAndWrongCodeAreRefused() throws Exception {
        FindPwdActivity find = openFindPwd(openLogin());
        type(find, R.id.et_bind_phone_input, "13911112222");
        // Typing an unregistered number is enough, without any tap, for the screen to show
        // "账号不存在".
        TestServers.waitFor(() -> shows(find, "账号不存在"));
        find.findViewById(R.id.tv_get_verify).performClick();
        // Asking for a code for that number is refused at once, with no wait for the server.
        assertNotNull(findText(find.getWindow().getDecorView(), "不存在该账号"));

        type(find, R.id.et_bind_phone_input, "13800000000");
        TestServers.waitFor(() -> find.accountExists);
        find.findViewById(R.id.tv_get_verify).performClick();
        TestServers.waitFor(() -> AccountApi.smsCode(server, "13800000000") != null);
        // Whichever of "000000" or "111111" differs from the real code is used, so the wrong code
        // can never be right by chance; a real code of "000000" gives "111111".
        String wrong = AccountApi.smsCode(server, "13800000000").equals("000000") ? "111111" : "000000";
        type(find, R.id.et_retrieve_password_verify_input, wrong);
        find.findViewById(R.id.tv_next).performClick();
        TestServers.waitFor(() -> shows(find, "验证码错误"));
        // A refused code leaves the screen out of reset mode.
        assertFalse(find.resetMode);
    }
}
