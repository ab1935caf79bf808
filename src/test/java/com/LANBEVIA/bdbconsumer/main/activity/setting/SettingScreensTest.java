/*
 * Exercises the screens behind the settings rows against the test servers' SettingsApi: message
 * settings, feedback with a picture, login password change and phone rebinding. Each test seeds a
 * session with SettingActivityTest.logIn, opens the screen from its settings row and acts through
 * its views. It then checks the local preferences or on-screen messages, and what the server
 * recorded under token-1. Server calls finish later than the click, so results are awaited with
 * TestServers.waitFor on a visible change rather than asserted at once.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.SelectPicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import stubserver.SettingsApi;

/** Message settings, feedback with pictures, login password and phone change, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest extends TestServers {

    /**
     * Clicks the given settings row and returns the screen it started, typed as the caller asks.
     */
    private <T extends Activity> T open(SettingActivity setting, int row, Class<T> screen) {
        setting.findViewById(row).performClick();
        return follow(setting, screen);
    }

    /**
     * The newest message is the bar's last child. An empty bar gives "", so a waitFor predicate
     * can poll safely before any message is added.
     */
    private static String message(LinearLayout bar) {
        if (bar.getChildCount() == 0) {
            return "";
        }
        return ((TextView) bar.getChildAt(bar.getChildCount() - 1).findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void messageSettingsAreSavedAndStoredWhereSocketServiceReadsThem() throws Exception {
        final SharedPreferences prefs = SettingActivityTest.logIn(true);
        final SendSetActivity sendSet = open(SettingActivityTest.openSettings(), R.id.ll_send_set, SendSetActivity.class);
        ((CheckBox) sendSet.findViewById(R.id.cb_receive)).setChecked(false);
        ((CheckBox) sendSet.findViewById(R.id.cb_music)).setChecked(false);
        // Tapping the begin time opens a TimePickerDialog, and confirming 22:30 writes "22:30"
        // into beginTimeText.
        sendSet.findViewById(R.id.tv_begin_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(22, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("22:30", sendSet.beginTimeText.getText().toString());

        sendSet.findViewById(R.id.btn_save).performClick();
        // msgsetting becoming "1" marks that saving has completed, so the other keys are read only
        // after it.
        TestServers.waitFor(() -> "1".equals(prefs.getString("msgsetting", null)));
        assertEquals("22:30", prefs.getString("b_time", null));
        // The end time was not changed here and is saved as "09:00".
        assertEquals("09:00", prefs.getString("e_time", null));
        assertEquals("1", prefs.getString("music_remind", null));
        assertEquals("0", prefs.getString("shake_remind", null));
        // Unchecking cb_receive is stored as "0" under receive_or_not.
        assertEquals("0", prefs.getString("receive_or_not", null));
        // The server copy is read through SettingsApi with the seeded token, and the begin time
        // must match the local one.
        assertEquals("22:30", SettingsApi.msgSettings(server, "token-1").get("begtime").getAsString());
        assertEquals("1", SettingsApi.msgSettings(server, "token-1").get("soundflag").getAsString());

        // Reopened, the screen shows what was saved.
        SendSetActivity again = Robolectric.buildActivity(SendSetActivity.class).setup().get();
        assertEquals(false, ((CheckBox) again.findViewById(R.id.cb_receive)).isChecked());
        assertEquals("22:30", again.beginTimeText.getText().toString());
    }

    @Test
    public void messageSettingsRefusedWithoutLoginStayUnsaved() throws Exception {
        final SendSetActivity sendSet = Robolectric.buildActivity(SendSetActivity.class).setup().get();
        ((CheckBox) sendSet.findViewById(R.id.cb_shake)).setChecked(false);
        sendSet.findViewById(R.id.btn_save).performClick();
        // Without a session, saving ends in a dialog, and waiting until it shows ensures the
        // attempt is over before checking that nothing was stored.
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(sendSet.prefs.getString("shake_remind", null));
        // Nothing reached the server under token-1 either.
        assertTrue(SettingsApi.msgSettings(server, "token-1") == null);
    }

    @Test
    public void feedbackWithPictureIsSubmitted() throws Exception {
        SettingActivityTest.logIn(true);
        final SuggestionActivity suggestion = open(SettingActivityTest.openSettings(), R.id.ll_suggestion,
                SuggestionActivity.class);
        GridView grid = (GridView) suggestion.findViewById(R.id.gv_pictures);
        // The first grid cell starts SelectPicActivity to choose pictures.
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(suggestion).getNextStartedActivity();
        assertEquals(SelectPicActivity.class.getName(), pick.getComponent().getClassName());
        // A real 8×8 JPEG is written to a temp file so the screen can read and upload it like a
        // chosen photo.
        File picture = File.createTempFile("feedback", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ArrayList<String> list = new ArrayList<String>();
        list.add(picture.getAbsolutePath());
        // The chosen paths are returned under the "list" extra with RESULT_OK, as the picker's
        // result.
        shadowOf(suggestion).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", list));
        // After the upload, imagePaths has one entry for the one picture while pictureItems holds
        // two.
        TestServers.waitFor(() -> suggestion.imagePaths.size() == 1);
        assertEquals(2, suggestion.pictureItems.size());

        // With no text, the commit is refused on the spot: a toast appears and the server receives
        // nothing.
        suggestion.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SettingsApi.suggestions(server).size());

        ((EditText) suggestion.findViewById(R.id.et_suggestion)).setText("拍卖倒计时希望更醒目");
        suggestion.findViewById(R.id.btn_commit).performClick();
        TestServers.waitFor(() -> SettingsApi.suggestions(server).size() == 1);
        assertEquals("拍卖倒计时希望更醒目",
                SettingsApi.suggestions(server).get(0).getAsJsonObject().get("content").getAsString());
        // The submitted imgurl must equal the stored path in imagePaths, tying the feedback to the
        // uploaded picture.
        assertEquals(suggestion.imagePaths.get(0),
                SettingsApi.suggestions(server).get(0).getAsJsonObject().get("imgurl").getAsString());
    }

    @Test
    public void loginPasswordChangesOnlyWithTheRightOldPassword() throws Exception {
        SettingActivityTest.logIn(true);
        final UpdatePwdActivity update = open(SettingActivityTest.openSettings(), R.id.ll_update_pwd,
                UpdatePwdActivity.class);
        ((EditText) update.findViewById(R.id.et_old_pwd)).setText("123456");
        ((EditText) update.findViewById(R.id.et_new_pwd)).setText("654321");
        ((EditText) update.findViewById(R.id.et_confirm_pwd)).setText("654320");
        // Case 1: the new 654321 and the confirmation 654320 differ. This is caught before any
        // request, so the message is read at once.
        update.findViewById(R.id.tv_right).performClick();
        assertEquals("两次输入的新密码不一致", message(update.messageLayout));

        ((EditText) update.findViewById(R.id.et_old_pwd)).setText("111111");
        ((EditText) update.findViewById(R.id.et_confirm_pwd)).setText("654321");
        // Case 2: the new passwords match but the old one is 111111. The refusal comes from the
        // server, so the message is awaited.
        update.findViewById(R.id.tv_right).performClick();
        TestServers.waitFor(() -> "原密码错误".equals(message(update.messageLayout)));

        ((EditText) update.findViewById(R.id.et_old_pwd)).setText("123456");
        // Case 3: with old password 123456 the change succeeds and rootLayout becomes visible with
        // the success text.
        update.findViewById(R.id.tv_right).performClick();
        TestServers.waitFor(() -> update.rootLayout.getVisibility() == View.VISIBLE);
        assertEquals("密码修改成功", update.unusedText.getText().toString());
        // The server holds the PasswordEncoder form of the new password, not the plain text.
        assertEquals(PasswordEncoder.encode("654321"), SettingsApi.userField(server, "token-1", "pwd"));
    }

    @Test
    public void newPhoneIsBoundAfterTheOldOneIsVerified() throws Exception {
        final SharedPreferences prefs = SettingActivityTest.logIn(true);
        final UpdatePwdActivity update = open(SettingActivityTest.openSettings(), R.id.ll_update_phone,
                UpdatePwdActivity.class);
        // The code for the old number goes to the seeded phone 13800000000 and is read back from
        // the server.
        update.findViewById(R.id.btn_old_code).performClick();
        TestServers.waitFor(() -> SettingsApi.smsCode(server, "13800000000") != null);
        String oldCode = SettingsApi.smsCode(server, "13800000000");
        ((EditText) update.findViewById(R.id.et_old_code)).setText(oldCode.equals("000000") ? "000001" : "000000");
        update.findViewById(R.id.tv_right).performClick();
        TestServers.waitFor(() -> "验证码错误".equals(message(update.messageLayout)));
        ((EditText) update.findViewById(R.id.et_old_code)).setText(oldCode);
        update.findViewById(R.id.tv_right).performClick();
        // Once the old number is verified, bottomLayout appears with the fields for the new
        // number.
        TestServers.waitFor(() -> update.bottomLayout.getVisibility() == View.VISIBLE);

        ((EditText) update.findViewById(R.id.et_new_phone)).setText("13900000000");
        // The new number must be typed before its code is requested, because the code is sent to
        // that number.
        update.findViewById(R.id.btn_new_code).performClick();
        TestServers.waitFor(() -> SettingsApi.smsCode(server, "13900000000") != null);
        ((EditText) update.findViewById(R.id.et_new_code)).setText(SettingsApi.smsCode(server, "13900000000"));
        update.findViewById(R.id.tv_right).performClick();
        TestServers.waitFor(() -> update.rootLayout.getVisibility() == View.VISIBLE);
        assertEquals("新手机绑定成功", update.unusedText.getText().toString());
        // Success updates telnumber in the local preferences and mobile on the server.
        assertEquals("13900000000", prefs.getString("telnumber", null));
        assertEquals("13900000000", SettingsApi.userField(server, "token-1", "mobile"));
    }
}
