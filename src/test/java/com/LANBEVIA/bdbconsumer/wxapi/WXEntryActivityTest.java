/*
 * Drives WXEntryActivity through WeChat's sign-in answer. The intent extras are what
 * WXAPIFactory's handleIntent turns into a SendAuth.Resp, and the isbind preference set beforehand
 * picks bind or login mode. Each run waits until the activity is finishing, then checks the
 * preferences it wrote, the activity it opened next or the toast it showed.
 */
package com.LANBEVIA.bdbconsumer.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.login.BindBdbAcountActivity;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat's answer to an auth request, started as WeChat starts WXEntryActivity (the
 * WeChat stand-in carries the response in the intent), in bind mode and in login mode.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest extends TestServers {

    /** WeChat answers an auth request with this code. */
    private static WXEntryActivity answer(String code) {
        // Type 1 makes handleIntent build a SendAuth.Resp carrying this code; there is no
        // wx_resp_errcode extra, so errCode stays 0 (ERR_OK).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("wx_resp_type", 1).putExtra("wx_resp_code", code);
        // setup() runs the activity from create through resume and makes it visible before get()
        // returns it.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void bindWechatThenLogInWithIt() throws Exception {
        // bind mode, as OtherAuthorizeActivity.sure leaves it, logged in as the seeded user
        prefs().edit().putString("token", "token-1").putString("id", "1").putString("isbind", "-1").commit();
        WXEntryActivity bind = answer("wxcode-1");
        TestServers.waitFor(() -> bind.isFinishing());
        assertEquals("1", prefs().getString("bind_acount", null));

        // logged out, login mode, as LoginActivity.wechatAuthorize leaves it
        prefs().edit().clear().putString("isbind", "0").commit();
        // The clear() above is applied before that edit's puts, so only isbind "0" is left.
        // wxcode-1 should now find account 1 and bring its token back.
        WXEntryActivity login = answer("wxcode-1");
        TestServers.waitFor(() -> login.isFinishing());
        assertEquals("token-1", prefs().getString("token", null));
        assertEquals("1", prefs().getString("id", null));
        assertEquals("1", prefs().getString("bind_acount", null));
        assertEquals(MainFragmentActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unboundWechatAsksForAnAccountAndBadCodeIsRefused() throws Exception {
        prefs().edit().putString("isbind", "0").commit();
        WXEntryActivity unbound = answer("wxcode-2");
        TestServers.waitFor(() -> unbound.isFinishing());
        assertEquals(BindBdbAcountActivity.class.getName(),
                shadowOf(unbound).getNextStartedActivity().getComponent().getClassName());

        answer("no-such-code");
        // The wait ends on the error text that AccountApi.wechatCode returns for a code not in
        // wechat_codes.
        TestServers.waitFor(() -> "授权码无效".equals(ShadowToast.getTextOfLatestToast()));
    }
}
