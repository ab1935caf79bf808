/*
 * Checks the update flow against the test servers. The installed versionCode is compared with the
 * server's latest at start-up and on EdtionActivity. When the server's version is newer, it is
 * offered, its notes are opened, and the package is downloaded and handed to the installer. When
 * the versions are equal, no dialog appears and an in-page message says the app is up to date.
 * Server answers arrive off the main thread, so each step waits with TestServers.waitFor on a
 * visible effect before asserting. The settings screen and dialog confirmation come from
 * SettingActivityTest's helpers.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Check for an app update (at start and on the version screen) and download it. */
@RunWith(RobolectricTestRunner.class)
public class EdtionActivityTest extends TestServers {

    @Test
    public void newerVersionIsOfferedAtStartAndDownloadedFromTheVersionScreen() throws Exception {
        // The installed app is versionCode 11; the server's latest is 12.
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // The start-up check only shows its dialog once the server answers, so the appearance of
        // any alert is the signal to read its title.
        TestServers.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(main.getString(R.string.fi_new_version),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        SettingActivity setting = SettingActivityTest.openSettings();
        setting.findViewById(R.id.ll_edtion).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        final EdtionActivity edtion = Robolectric.buildActivity(EdtionActivity.class, next).setup().get();
        // latestVersionCode stays 0 until the server's answer is read, so a non-zero value means
        // the latest version text has been set.
        TestServers.waitFor(() -> edtion.latestVersionCode != 0);
        assertEquals(edtion.getString(R.string.common_latestversion) + ":bdbconsumer_1.1.apk",
                edtion.latestVersionText.getText().toString());

        edtion.findViewById(R.id.btn_update).performClick();
        final EdtionContentActivity content = follow(edtion, EdtionContentActivity.class);
        assertTrue(((TextView) content.findViewById(R.id.tv_update_content)).getText().toString()
                .contains("意见反馈可上传图片"));
        // External storage must report mounted for the download to proceed, and the file is then
        // expected under its "/download" folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        content.findViewById(R.id.btn_download).performClick();
        SettingActivityTest.confirmLatestDialog();
        // The install intent is started only after the download finishes, so the wait uses peek,
        // which leaves the intent queued for getNextStartedActivity below.
        TestServers.waitFor(() -> shadowOf(content).peekNextStartedActivity() != null);
        Intent install = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The expected file is the external storage root plus "/download" and the package name
        // shown as the latest version, bdbconsumer_1.1.apk.
        File apk = new File(Environment.getExternalStorageDirectory() + "/download", "bdbconsumer_1.1.apk");
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // Comparing the file's content shows the bytes served for versioncode 12 were written, not
        // just that a file of that name exists.
        assertEquals("stand-in package bdbconsumer_1.1.apk versioncode 12",
                new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void upToDateAppSaysSo() throws Exception {
        // Setting the installed versionCode to 12 makes it equal to the server's latest, so
        // nothing newer exists.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 12;
        final SharedPreferences appinfo = RuntimeEnvironment.getApplication()
                .getSharedPreferences("appinfo", Context.MODE_PRIVATE);
        Robolectric.buildActivity(MainFragmentActivity.class).setup();
        // The "appinfo" preference reaching 12 shows the start-up check has finished, so a missing
        // dialog afterwards means none was raised rather than not yet raised.
        TestServers.waitFor(() -> appinfo.getInt("versionCode", 0) == 12);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        final EdtionActivity edtion = Robolectric.buildActivity(EdtionActivity.class).setup().get();
        TestServers.waitFor(() -> edtion.latestVersionCode != 0);
        edtion.findViewById(R.id.btn_update).performClick();
        // With nothing newer, the update button starts no activity and instead adds a message view
        // to updateLayout, whose first child holds the text.
        assertNull(shadowOf(edtion).getNextStartedActivity());
        assertEquals("已是最新版本", ((TextView) edtion.updateLayout.getChildAt(0).findViewById(R.id.tv_msg))
                .getText().toString());
    }
}
