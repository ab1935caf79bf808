/*
 * Tests confirming and delaying receipt of the shipped order D00009003 from the to-receive tab.
 * Setup logs in and sets the wallet pay password through the cash service, because confirming asks
 * for that password on a popup keypad. typePassword taps one popup key per character, each found
 * by key's depth-first search of the popup's views. A correct password closes the popup, shows a
 * success dialog and, after a delay, starts the evaluate screen for the order.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Confirm receipt of a shipped order with the pay password, or delay the receipt. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmReceiptTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        logIn();
        setPayPassword("123456");
    }

    /** The wallet's first pay password, as WalletActivity sets it. */
    public static void setPayPassword(String pwd) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "token-1");
        params.put("paypwd", PasswordEncoder.encode(pwd));
        final JSONObject[] answer = new JSONObject[1];
        HttpApi.postJsonWithService("/interface/cash/setpwd.shtml", params, "cash",
                new JsonResponseCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Overriding onResponse rather than onSuccess means any answer, a refusal
                        // included, fills the slot, so the status check below reports it.
                        answer[0] = response;
                    }
                });
        TestServers.waitFor(() -> answer[0] != null);
        // Any status other than "0" fails setup before a test runs.
        assertEquals("0", answer[0].getString("status"));
    }

    /** Types the password on the pay password popup's keys. */
    static void typePassword(PopupWindow popup, String pwd) {
        // Each character is its own key tap; a character with no matching key makes key return
        // null, and the click then throws.
        for (char c : pwd.toCharArray()) {
            key((ViewGroup) popup.getContentView(), String.valueOf(c)).performClick();
        }
    }

    static View key(ViewGroup group, String text) {
        // Searches the view tree depth first and returns the first TextView whose text equals the
        // label. EditTexts are skipped so an input showing the same text is never matched, and the
        // result is null when nothing matches.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                View found = key((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            } else if (child instanceof TextView && !(child instanceof EditText)
                    && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void confirmReceiptWithPayPasswordThenEvaluate() throws Exception {
        final MyOrderActivity orders = MyOrderActivityTest.openOrders();
        MyOrderActivityTest.showTab(orders, R.id.ready_toretiwn);
        assertEquals("D00009003", orders.orders.get(0).getOrderno());
        View row = MyOrderActivityTest.row(orders, 0);
        row.findViewById(R.id.tv_confirmReceive).performClick();
        final PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A wrong password is refused in the popup.
        typePassword(popup, "111111");
        // The refusal is shown inside the popup and found under its content view, not as a toast
        // or dialog.
        TestServers.waitFor(() -> findText(popup.getContentView(), "支付密码错误") != null);
        typePassword(popup, "123456");
        TestServers.waitFor(() -> "确认收货成功,即将前往评价".equals(
                MyOrderActivityTest.dialogText(org.robolectric.shadows.ShadowDialog.getLatestDialog())));
        assertFalse(popup.isShowing());
        // Idling the main looper for three seconds runs the delayed start of the evaluate screen,
        // which is read next from the order list's shadow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent evaluate = shadowOf(orders).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("D00009003", evaluate.getStringExtra("orderno"));
        // The order is now received, listed under the completed tab.
        MyOrderActivityTest.showTab(orders, R.id.ready_complete);
        assertEquals("3", MyOrderActivityTest.state(orders, "D00009003"));
    }

    @Test
    public void delayReceiptOnce() throws Exception {
        final MyOrderActivity orders = MyOrderActivityTest.openOrders();
        MyOrderActivityTest.showTab(orders, R.id.ready_toretiwn);
        MyOrderActivityTest.row(orders, 0).findViewById(R.id.tv_delayReceive).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the delay in the alert dialog.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list reloads on its tab.
        TestServers.waitFor(() -> !orders.progressDialog.isShowing() && orders.orders.get(0).getDelaydays() == 3);
        assertEquals("D00009003", orders.orders.get(0).getOrderno());
        TextView delay = (TextView) MyOrderActivityTest.row(orders, 0).findViewById(R.id.tv_delayReceive);
        assertEquals("已延收", delay.getText().toString());
        // After the delay the button shows its used label and is disabled.
        assertFalse(delay.isEnabled());
    }
}
