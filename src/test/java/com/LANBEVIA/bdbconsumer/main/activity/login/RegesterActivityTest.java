/*
 * Tests RegesterActivity, reached from LoginActivity through its link. requestCode opens the
 * screen, enters the phone number and waits until the code request has been answered. submit fills
 * the two-step form in order. The tests check a successful sign-up that logs straight in and
 * stores the session, and three refusals: a wrong code, a number already registered, and a
 * password confirmation that does not match.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivityTest.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountApi;

/** Register with an SMS code, from the login screen's "注册" link. */
@RunWith(RobolectricTestRunner.class)
public class RegesterActivityTest extends TestServers {

    /** Login screen → "注册"; types the phone and asks for the code, which the server keeps. */
    private RegesterActivity requestCode(String phone) throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.regester).performClick();
        // follow returns the register screen that the login screen started.
        RegesterActivity register = follow(login, RegesterActivity.class);
        type(register, R.id.edit_username, phone);
        register.findViewById(R.id.button_sms).performClick();
        // verified turns true once the code request has been answered.
        TestServers.waitFor(() -> register.verified);
        return register;
    }

    /** Types the password and code, taps "下一步", types the confirmation and taps "注册". */
    private static void submit(RegesterActivity register, String code, String password, String confirm) {
        type(register, R.id.edit_password, password);
        type(register, R.id.et_verify_cd, code);
        // The form has two steps: password and code go on the first step, and the confirmation
        // field is typed only after the next-step tap.
        findText(register.getWindow().getDecorView(), "下一步").performClick();
        type(register, R.id.edit_password_confirm, confirm);
        register.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void registerWithSmsCodeLogsInTheNewAccount() throws Exception {
        RegesterActivity register = requestCode("13900000001");
        // smsCode reads the code that the stub server issued for that phone number.
        submit(register, AccountApi.smsCode(server, "13900000001"), "abc123", "abc123");
        // The screen finishing marks a successful sign-up.
        TestServers.waitFor(() -> register.isFinishing());

        // The stub server gave this new account id 2 and token-2.
        assertEquals("token-2", prefs().getString("token", null));
        assertEquals("2", prefs().getString("id", null));
        assertEquals("13900000001", prefs().getString("telnumber", null));
        // the password is kept only as the digest that the server takes, not as typed
        assertEquals(PasswordEncoder.encode("abc123"), prefs().getString("pwd", null));
        // the session comes from the automatic login with the new password
        assertEquals("0", follow(register, OtherAuthorizeActivity.class).getIntent().getStringExtra("from"));
    }

    @Test
    public void wrongCodeAndTakenNumberAreRefused() throws Exception {
        RegesterActivity register = requestCode("13900000002");
        String code = AccountApi.smsCode(server, "13900000002");
        // Picks a code that cannot match the real one: "000000", or "111111" when the real code
        // happens to be "000000".
        submit(register, code.equals("000000") ? "111111" : "000000", "abc123", "abc123");
        TextView tip = (TextView) register.findViewById(R.id.tv_res_msg);
        TestServers.waitFor(() -> tip.getText().length() > 0);
        assertEquals("验证码错误", tip.getText().toString());

        // This number is already registered on the stub server; its code is valid, so the refusal
        // is about the number alone.
        RegesterActivity again = requestCode("13800000000");
        submit(again, AccountApi.smsCode(server, "13800000000"), "abc123", "abc123");
        TextView tip2 = (TextView) again.findViewById(R.id.tv_res_msg);
        TestServers.waitFor(() -> tip2.getText().length() > 0);
        assertEquals("该手机号已注册", tip2.getText().toString());

        RegesterActivity mistyped = requestCode("13900000003");
        // The confirmation differs from the password by its last character.
        submit(mistyped, AccountApi.smsCode(server, "13900000003"), "abc123", "abc124");
        TextView tip3 = (TextView) mistyped.findViewById(R.id.tv_res_msg);
        TestServers.waitFor(() -> tip3.getText().length() > 0);
        assertEquals("两次密码不一致", tip3.getText().toString());
        // None of the three refused attempts stored a token.
        assertNull(prefs().getString("token", null));
    }
}
