/*
 * Exercises the profile screen and its child screens: nickname, an avatar picked from a faked
 * gallery, sex, birthday and real-name verification. Each change is checked in shared preferences
 * and by opening the profile again. openProfile always enters through the 我的 tab of the main
 * screen and waits until the shown nickname equals the expected one, so a stale label cannot pass.
 * The Gallery provider answers MediaStore queries from a static list that picture fills with small
 * real PNG files, and it must be registered and filled before the picker queries it. dialogText
 * reads the tvLoading label of the latest dialog so tests can wait for success messages.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * View my profile and change the nickname, avatar, sex and birthday, from the main
 * screen's "我的" tab; real-name verification from the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends TestServers {

    /**
     * Preferences handle used to check what the screens stored.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Each test gets the preferences handle and then a logged-in session.
        prefs = prefs();
        logIn();
    }

    /** Main screen → "我的" → the user header: the profile, once the server's answer is shown. */
    private static UserInfoActivity openProfile(String nickname) throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // Lets the tab switch settle before the user header is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.user_info_layout).performClick();
        UserInfoActivity profile = follow(main, UserInfoActivity.class);
        TextView shown = (TextView) profile.findViewById(R.id.nickname);
        // Waits for an exact match with the expected name, not for any text, so the caller also
        // learns which name the server returned.
        TestServers.waitFor(() -> nickname.equals(shown.getText().toString()));
        return profile;
    }

    @Test
    public void changeNicknameIsStoredAndShown() throws Exception {
        UserInfoActivity profile = openProfile("测试用户");
        findText(profile.getWindow().getDecorView(), "昵称").performClick();
        NickNameActivity nick = follow(profile, NickNameActivity.class);
        ((EditText) nick.findViewById(R.id.nickNameInput)).setText("收藏家");
        findText(nick.getWindow().getDecorView(), "保存").performClick();
        // The nickname shows up in prefs under "nickname" only after the save completes, so
        // waiting on it covers the whole round trip.
        TestServers.waitFor(() -> "收藏家".equals(prefs.getString("nickname", null)));

        // The new name must come back when the profile loads again.
        openProfile("收藏家");
    }

    @Test
    public void tooLongNicknameIsRefused() throws Exception {
        // Thirteen characters, one over the limit of 12 given in the refusal message.
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class).setup().get();
        ((EditText) nick.findViewById(R.id.nickNameInput)).setText("一二三四五六七八九十一二三");
        findText(nick.getWindow().getDecorView(), "保存").performClick();
        assertNotNull(findText(nick.getWindow().getDecorView(), "昵称最长12个字符"));
        // The refusal leaves the nickname preference unset.
        assertNull(prefs.getString("nickname", null));
    }

    /** The device's gallery: MediaStore answers with the pictures the test put there. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test and the provider instance Robolectric creates share one list; nothing
         * here resets it between tests, so the avatar test clears it first.
         */
        static final ArrayList<String> PICTURES = new ArrayList<String>();

        @Override
        public boolean onCreate() {
            // Reports the provider as ready; it keeps no state beyond the static list.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Offers only the DATA column of file paths, one row per path; any projection,
            // selection or order asked for is ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : PICTURES) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        /**
         * The remaining provider methods do nothing: no type, no insert, no rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static String picture(String name) throws IOException {
        // A temp file named after the given prefix gives the gallery a real, readable path.
        File file = File.createTempFile(name, ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4x4 ARGB bitmap compressed as PNG at quality 100 makes a small but valid image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static String dialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both when there is no dialog yet and when the dialog has no tvLoading, so a
        // waitFor condition keeps polling instead of throwing.
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.tvLoading);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndSaved() throws Exception {
        // Marks external storage as mounted for any code that checks its state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers Gallery under the MediaStore authority so MediaStore queries from the picker
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Gallery.PICTURES.clear();
        Gallery.PICTURES.add(picture("avatar"));
        UserInfoActivity profile = openProfile("测试用户");
        findText(profile.getWindow().getDecorView(), "头像").performClick();
        // Tapping the avatar starts SelectPicActivity; Robolectric does not launch started
        // activities, so its intent is used to build the picker by hand.
        Intent pickIntent = shadowOf(profile).getNextStartedActivity();
        SelectPicActivity pick = Robolectric.buildActivity(SelectPicActivity.class, pickIntent).setup().get();
        pick.findViewById(R.id.btn_gallery).performClick();
        // Waits until the picker has started its next screen before following it.
        TestServers.waitFor(() -> shadowOf(pick).peekNextStartedActivity() != null);
        ShowImageActivity show = follow(pick, ShowImageActivity.class);
        GridView grid = (GridView) show.findViewById(R.id.imagegrid);
        // Builds the first grid cell straight from the adapter, since no layout pass has placed
        // it, and ticks its choice box.
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.findViewById(R.id.choice).performClick();
        findText(show.getWindow().getDecorView(), "完成").performClick();
        Intent showIntent = show.getIntent();
        // Results are passed back by hand, each matched to the intent that started its activity:
        // first the grid's result to the picker, then the picker's result to the profile.
        shadowOf(pick).receiveResult(showIntent, Activity.RESULT_OK, shadowOf(show).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(profile).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        TestServers.waitFor(() -> "头像更换成功".equals(dialogText()));
        // After the upload the stored avatar address contains "/files/".
        assertEquals(true, profile.imgUrl.contains("/files/"));

        // Removes the local copy so that reopening the profile has to restore imgurl from the
        // server's answer.
        prefs.edit().remove("imgurl").commit();
        openProfile("测试用户");
        assertEquals(profile.imgUrl, prefs.getString("imgurl", null));
    }

    @Test
    public void sexAndBirthdayAreSaved() throws Exception {
        UserInfoActivity profile = openProfile("测试用户");
        // The seeded user starts as 男.
        assertEquals("男", ((TextView) profile.findViewById(R.id.sex)).getText().toString());
        profile.findViewById(R.id.sex).performClick();
        SexSettingActivity sex = follow(profile, SexSettingActivity.class);
        // Selects op_1 and then op_0. The reload below expects 女, so the last selection is the one
        // saved.
        sex.findViewById(R.id.op_1).performClick();
        sex.findViewById(R.id.op_0).performClick();
        findText(sex.getWindow().getDecorView(), "保存").performClick();
        TestServers.waitFor(() -> "性别修改成功".equals(dialogText()));

        findText(profile.getWindow().getDecorView(), "选择日期").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 1990, 4, 20 is 20 May 1990, which the profile
        // later shows as 1990-5-20.
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The birthday save shows progressDialog, and its closing marks the end of the request.
        TestServers.waitFor(() -> !profile.progressDialog.isShowing());

        // A fresh profile confirms that both fields came back from the server.
        UserInfoActivity again = openProfile("测试用户");
        assertEquals("女", ((TextView) again.findViewById(R.id.sex)).getText().toString());
        assertEquals("1990-5-20", ((TextView) again.findViewById(R.id.bir)).getText().toString());
    }

    @Test
    public void sexChangeWithoutLoginIsRefused() throws Exception {
        // Replaces the token with one the stub server does not know, so the save is answered as
        // not logged in.
        prefs.edit().putString("token", "token-gone").commit();
        SexSettingActivity sex = Robolectric.buildActivity(SexSettingActivity.class).setup().get();
        // Saves without choosing an option; the refusal comes from the login check.
        findText(sex.getWindow().getDecorView(), "保存").performClick();
        TestServers.waitFor(() -> findText(sex.getWindow().getDecorView(), "请先登录") != null);
    }

    @Test
    public void realNameVerification() throws Exception {
        UserInfoActivity profile = openProfile("测试用户");
        findText(profile.getWindow().getDecorView(), "实名认证").performClick();
        RealNameActivity real = follow(profile, RealNameActivity.class);
        View screen = real.getWindow().getDecorView();
        // nothing picked or typed: the screen asks for everything, nothing is sent
        findText(screen, "提交").performClick();
        // The message appears at once, before anything is sent.
        assertNotNull(findText(screen, "请填写完整信息"));

        // The photo button starts SelectPicActivity, whose result is faked with a "list"
        // string-array extra holding one new picture path.
        findText(screen, "上传照片").performClick();
        Intent pick = shadowOf(real).getNextStartedActivity();
        assertEquals(SelectPicActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<String>();
        chosen.add(picture("card"));
        shadowOf(real).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", chosen));
        ((EditText) real.findViewById(R.id.name)).setText("张三");
        ((EditText) real.findViewById(R.id.card_num)).setText("1101011990");
        // A 10-digit card number is refused with 姓名或身份证号码有误.
        findText(screen, "提交").performClick();
        TestServers.waitFor(() -> findText(screen, "姓名或身份证号码有误") != null);

        ((EditText) real.findViewById(R.id.card_num)).setText("11010119900520123X");
        // The full 18-character number ending in X is accepted and the 认证成功 dialog appears.
        findText(screen, "提交").performClick();
        TestServers.waitFor(() -> "认证成功".equals(dialogText()));

        // Reopening the profile fills realname, cardno and complete in prefs, and complete becomes
        // "1" after verification.
        openProfile("测试用户");
        assertEquals("张三", prefs.getString("realname", null));
        assertEquals("11010119900520123X", prefs.getString("cardno", null));
        assertEquals("1", prefs.getString("complete", null));
    }
}
