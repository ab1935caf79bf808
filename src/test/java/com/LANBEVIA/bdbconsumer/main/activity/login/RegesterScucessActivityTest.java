/*
 * Drives the post-registration profile screen under Robolectric against the test servers. setUp
 * stores a logged-in session in shared preferences before each test, and open() then builds the
 * activity with the "from" extra set to "1". Each test clicks views found by their visible labels
 * and waits on the activity's public fields. The first test checks the chosen avatar, nickname and
 * birthday in two places: the preferences, and a fresh UserInfoActivity loaded from the server.
 * The second test checks that an over-long nickname leaves the screen open.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.SelectPicActivity;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Complete the profile after registering. The app opens this screen once a mobile number is
 * bound (BindAccountBindCallback, from "1"); the test starts it the same way, logged in as the
 * seeded user with the number and password registration stores.
 */
@RunWith(RobolectricTestRunner.class)
public class RegesterScucessActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        // commit() writes synchronously, so the session is already in preferences when open()
        // starts the activity; the password is stored in its encoded form.
        prefs().edit().putString("token", "token-1").putString("id", "1")
                .putString("telnumber", "13800000000").putString("pwd", PasswordEncoder.encode("123456")).commit();
    }

    private static RegesterScucessActivity open() {
        // setup() runs create, start, resume and visible, so views and click handlers are live
        // when get() returns.
        return Robolectric.buildActivity(RegesterScucessActivity.class, new Intent().putExtra("from", "1")).setup().get();
    }

    @Test
    public void avatarNicknameAndBirthdayAreSaved() throws Exception {
        RegesterScucessActivity reg = open();
        findText(reg.getWindow().getDecorView(), "设置头像").performClick();
        // The avatar label only starts SelectPicActivity; its result is handed back by hand below.
        Intent pick = shadowOf(reg).getNextStartedActivity();
        assertEquals(SelectPicActivity.class.getName(), pick.getComponent().getClassName());
        // A real 4x4 PNG on disk, so the returned path points at a decodable image rather than an
        // empty file.
        File picture = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<String>();
        chosen.add(picture.getAbsolutePath());
        // Returns the path under the "list" extra as the picker's OK result; the upload that
        // follows is asynchronous, hence the wait on imageUrl.
        shadowOf(reg).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", chosen));
        TestServers.waitFor(() -> reg.imageUrl != null);
        assertTrue(reg.imageUrl.contains("/files/"));

        ((EditText) reg.findViewById(R.id.nickname)).setText("新藏家");
        findText(reg.getWindow().getDecorView(), "选择日期").performClick();
        // Idles the main looper so the dialog posted by the click exists before getLatestDialog()
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: (1988, 0, 9) is January 9, which the screen shows as
        // 1988年1月9日.
        picker.updateDate(1988, 0, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date-set callback run before text_date is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1988年1月9日", ((TextView) reg.findViewById(R.id.text_date)).getText().toString());
        findText(reg.getWindow().getDecorView(), "进入首页").performClick();
        // The enter-home click saves asynchronously, and the screen finishes only after that;
        // MainFragmentActivity is then the next started activity.
        TestServers.waitFor(reg::isFinishing);
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertEquals("新藏家", prefs().getString("nickname", null));

        // the profile, as the server now has it
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A new UserInfoActivity reads the profile from the server, so a matching nickname shows
        // the save reached it; it shows the birthday as 1988-1-9, with an unpadded one-based
        // month.
        TestServers.waitFor(() -> "新藏家".equals(((TextView) profile.findViewById(R.id.nickname)).getText().toString()));
        assertEquals("1988-1-9", ((TextView) profile.findViewById(R.id.bir)).getText().toString());
        assertEquals(reg.imageUrl, prefs().getString("imgurl", null));
    }

    @Test
    public void tooLongNicknameIsRefused() throws Exception {
        RegesterScucessActivity reg = open();
        ((EditText) reg.findViewById(R.id.nickname)).setText("一二三四五六七八九十一二三");
        findText(reg.getWindow().getDecorView(), "进入首页").performClick();
        TestServers.waitFor(() -> "昵称为1到12个字符".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refused save keeps the activity open.
        assertFalse(reg.isFinishing());
    }
}
