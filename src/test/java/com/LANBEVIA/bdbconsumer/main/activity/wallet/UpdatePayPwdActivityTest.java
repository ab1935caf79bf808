/*
 * Exercises changing the pay password and recovering it, against the stub server. setUp logs in,
 * records a real-name identity on the server and opens the wallet with 123456 as the first pay
 * password; openUpdate then follows the wallet's password row to UpdatePayPwdActivity. Every entry
 * goes through type, which idles the main looper so the screen reacts before the next entry.
 * assertOldPassword opens a fresh screen to show which password the server now holds. Recovery
 * goes through FindPayPwdActivity: it fails first on a wrong SMS code, then on a wrong ID number,
 * and only then sets a new password.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.AccountApi;
import stubserver.WalletApi;

/** Change the pay password, and recover it with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePayPwdActivityTest extends TestServers {

    /**
     * The prompt shown once the old password is accepted; the tests compare hintLabel against it
     * to know the step has advanced.
     */
    private static final String NEW_PWD_HINT = "请输入新的支付密码";

    private WalletActivity wallet;

    @Before
    public void setUp() throws Exception {
        WalletActivityTest.logIn();
        // The ID number recorded here is the one the recovery test must enter to pass the identity
        // check.
        WalletApi.realName(server, "token-1", "张三", "110101199001011234");
        wallet = WalletActivityTest.openWallet("123456");
    }

    private UpdatePayPwdActivity openUpdate() {
        wallet.findViewById(R.id.wallet_pwd).performClick();
        return follow(wallet, UpdatePayPwdActivity.class);
    }

    private static void type(EditText input, String pwd) {
        input.setText(pwd);
        // Idling 100 ms of main-looper time lets the work this entry posted run, so two calls on
        // the same input are handled as two separate entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Checks the old password on a fresh change screen: the new-password step opens only when it is right. */
    private void assertOldPassword(String pwd, final boolean accepted) throws Exception {
        final UpdatePayPwdActivity update = openUpdate();
        type((EditText) update.findViewById(R.id.update_pwd_input), pwd);
        // accepted decides which outcome to wait for: the new-password prompt, or the
        // wrong-password text somewhere under rootLayout.
        TestServers.waitFor(() -> accepted ? NEW_PWD_HINT.equals(update.hintLabel.getText().toString())
                : findText(update.rootLayout, "支付密码错误") != null);
    }

    @Test
    public void changePayPasswordWithOldOneAndNewOneTwice() throws Exception {
        final UpdatePayPwdActivity update = openUpdate();
        EditText input = (EditText) update.findViewById(R.id.update_pwd_input);
        type(input, "123456");
        // Also waits for sign to be set, so the new password is not typed before the old-password
        // check has fully returned.
        TestServers.waitFor(() -> NEW_PWD_HINT.equals(update.hintLabel.getText().toString()) && update.sign != null);
        type(input, "654321");
        // The same new password typed twice confirms it, and step2Layout going away marks the
        // change as finished.
        type(input, "654321");
        TestServers.waitFor(() -> update.step2Layout.getVisibility() == View.GONE);

        // After the change, the old password is refused and the new one is accepted.
        assertOldPassword("123456", false);
        assertOldPassword("654321", true);
    }

    @Test
    public void mismatchedNewPasswordIsNotSaved() throws Exception {
        final UpdatePayPwdActivity update = openUpdate();
        EditText input = (EditText) update.findViewById(R.id.update_pwd_input);
        type(input, "111111");
        TestServers.waitFor(() -> findText(update.rootLayout, "支付密码错误") != null);
        type(input, "123456");
        TestServers.waitFor(() -> NEW_PWD_HINT.equals(update.hintLabel.getText().toString()));
        type(input, "654321");
        type(input, "654322");
        // A mismatch shows a retry message with the remaining count and saves nothing, so 123456
        // is still the accepted password below.
        assertNotNull(findText(update.step2Layout, "两次输入不一致，还可以输入2次"));
        assertOldPassword("654321", false);
        assertOldPassword("123456", true);
    }

    @Test
    public void forgottenPayPasswordIsResetWithSmsCodeAndIdNumber() throws Exception {
        UpdatePayPwdActivity update = openUpdate();
        findText(update.getWindow().getDecorView(), "忘记密码").performClick();
        final FindPayPwdActivity find = follow(update, FindPayPwdActivity.class);

        findText(find.getWindow().getDecorView(), "获取验证码").performClick();
        // Polls the stub until it has issued a code for the seeded phone number.
        TestServers.waitFor(() -> AccountApi.smsCode(server, "13800000000") != null);
        String code = AccountApi.smsCode(server, "13800000000");
        EditText codeEdit = (EditText) find.findViewById(R.id.et_code);
        EditText cardEdit = (EditText) find.findViewById(R.id.et_cardno);
        // Picks a code that is sure to differ from the issued one, so the first attempt fails on
        // the code alone.
        codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        cardEdit.setText("110101199001011234");
        findText(find.getWindow().getDecorView(), "下一步").performClick();
        TestServers.waitFor(() -> findText(find.errorLayout, "验证码错误") != null);
        codeEdit.setText(code);
        // The code is now right, but the ID number differs from the recorded identity in its last
        // digits.
        cardEdit.setText("110101199001019999");
        findText(find.getWindow().getDecorView(), "下一步").performClick();
        TestServers.waitFor(() -> findText(find.errorLayout, "身份证号与实名认证不符") != null);
        cardEdit.setText("110101199001011234");
        findText(find.getWindow().getDecorView(), "下一步").performClick();
        // signature is set only once both checks pass; the password inputs are used only after
        // that.
        TestServers.waitFor(() -> find.signature != null);

        EditText pwdInput = (EditText) find.findViewById(R.id.pwd_input);
        type(pwdInput, "246802");
        type(pwdInput, "246802");
        // cardRow becoming visible is the signal that the new password was saved.
        TestServers.waitFor(() -> find.cardRow.getVisibility() == View.VISIBLE);

        assertOldPassword("246802", true);
    }
}
