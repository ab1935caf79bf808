/*
 * Tests WeChat binding from the 我的 tab's 账号绑定 row. The bind tap records isbind in prefs and shows
 * no progress. A WXEntryActivity built with a response type and code then carries the answer.
 * After a pause, stop, restart and resume cycle, the screen shows the bound status. Unbinding uses
 * the same button and is checked on screen and in prefs, then again after another resume.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;
import com.LANBEVIA.bdbconsumer.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Bind and unbind WeChat on the "绑定第三方" screen, from the 我的 tab's row 账号绑定,
 * logged in as the seeded user. WeChat isn't installed here; its
 * answer comes as WeChat would send it, by starting WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BindOtherActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    /**
     * Polls statusText, because the status comes from a server request.
     */
    private static void waitForStatus(BindOtherActivity screen, String status) throws Exception {
        TextView text = screen.statusText;
        TestServers.waitFor(() -> status.equals(text.getText().toString()));
    }

    @Test
    public void bindThenUnbindWechat() throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // Idles the main looper so the 我的 tab is laid out before findText runs.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findText(main.getWindow().getDecorView(), "账号绑定").getParent()).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BindOtherActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<BindOtherActivity> controller = Robolectric.buildActivity(BindOtherActivity.class, open).setup();
        BindOtherActivity screen = controller.get();
        waitForStatus(screen, "未绑定");

        findText(screen.getWindow().getDecorView(), "绑定").performClick();
        // Tapping 绑定 stores isbind "-1" before any answer arrives.
        assertEquals("-1", prefs().getString("isbind", null));
        assertFalse(screen.progressDialog.isShowing());
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("wx_resp_type", 1).putExtra("wx_resp_code", "wxcode-1");
        WXEntryActivity wechat = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // The answer is handled once WXEntryActivity finishes itself.
        TestServers.waitFor(() -> wechat.isFinishing());

        // The bound status is looked for only after the screen goes through restart and resume.
        controller.pause().stop().restart().resume();
        waitForStatus(screen, "已绑定（解除绑定）");

        findText(screen.getWindow().getDecorView(), "绑定").performClick();
        waitForStatus(screen, "未绑定");
        // Unbinding sets bind_acount to "0".
        assertEquals("0", prefs().getString("bind_acount", null));
        controller.pause().stop().restart().resume();
        TestServers.waitFor(() -> !screen.progressDialog.isShowing());
        // After another resume, the status still reads 未绑定.
        assertEquals("未绑定", screen.statusText.getText().toString());
    }
}
