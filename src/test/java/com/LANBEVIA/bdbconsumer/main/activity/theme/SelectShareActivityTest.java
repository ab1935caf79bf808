/*
 * Opens a product's CollectorDetailActivity for procode "1", taps 分享, and checks the intent it
 * starts and the shareCode it saves. It then builds SelectShareActivity from that same intent and
 * taps both share targets in a row. Each tap must raise a new toast and leave the screen open.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.function.CollectorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing a product to WeChat; the WeChat stand-in reports the app not installed. */
@RunWith(RobolectricTestRunner.class)
public class SelectShareActivityTest extends TestServers {

    @Test
    public void productShareTellsThatWeChatIsNeeded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectorDetailActivity.class);
        intent.putExtra("procode", "1");
        final CollectorDetailActivity detail = Robolectric.buildActivity(CollectorDetailActivity.class, intent)
                .setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.tv_goodes_name);
        // The share extras come from the loaded product, so the name must be filled in before the
        // tap.
        TestServers.waitFor(() -> name.getText().length() > 0);
        findText(detail.getWindow().getDecorView(), "分享").performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("shareType"));
        assertEquals("示例商品", next.getStringExtra("proname"));
        // The saved shareCode "1" matches the product's procode.
        assertEquals("1", prefs().getString("shareCode", ""));

        SelectShareActivity share = Robolectric.buildActivity(SelectShareActivity.class, next).setup().get();
        share.findViewById(R.id.tv_select_share_weixin).performClick();
        TestServers.waitFor(() -> "该功能需微信支持，请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // A second share in a row, to the timeline, runs too.
        final int shown = ShadowToast.shownToastCount();
        share.findViewById(R.id.tv_select_share_friends).performClick();
        TestServers.waitFor(() -> ShadowToast.shownToastCount() == shown + 1);
        assertFalse(share.isFinishing());
    }
}
