/*
 * Opens the themed-activity list and the timed-sale screen with intents built by IntentFactory
 * from an AdaBean, as tapping an advert would. advert() sets only a target, a title and "{}" as
 * paramstr. names() and codes() join activity names and lot codes with commas, so one assert
 * checks each list. The themes test switches between the three state tabs and follows a grid item
 * into ActivityLotListActivity. The sale test checks the loaded sale, then advances the main
 * looper clock until the countdown label changes.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.entity.AdaBean;
import com.LANBEVIA.bdbconsumer.base.entity.ActivityBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.base.until.IntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Themed activities and today's timed sale, opened as the auction home's adverts open them (IntentFactory). */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityActivityTest extends TestServers {

    static Intent advert(String target, String title) {
        AdaBean ad = new AdaBean();
        ad.setTarget(target);
        ad.setTitle(title);
        ad.setParamstr("{}");
        // Same IntentFactory call as an advert tap, so the screen reads its title and other extras
        // exactly as it would in the app.
        return new IntentFactory().createIntent(RuntimeEnvironment.getApplication(), ad);
    }

    static String names(List<ActivityBean> activities) {
        StringBuilder names = new StringBuilder();
        for (ActivityBean a : activities) {
            names.append(names.length() == 0 ? "" : ",").append(a.getActivename());
        }
        return names.toString();
    }

    static String codes(List<LotDetailBean> lots) {
        StringBuilder codes = new StringBuilder();
        for (LotDetailBean lot : lots) {
            codes.append(codes.length() == 0 ? "" : ",").append(lot.getProcode());
        }
        return codes.toString();
    }

    @Test
    public void themedActivitiesByStateOpenTheirLots() throws Exception {
        final ThemeActivityActivity themes = Robolectric.buildActivity(ThemeActivityActivity.class,
                advert("26", "主题活动")).setup().get();
        // The header shows the advert's title.
        assertEquals("主题活动", ((TextView) themes.findViewById(R.id.tv_title)).getText().toString());
        TestServers.waitFor(() -> themes.activityAdapter != null);
        // The first list shown is the same one tv_a_ing restores below.
        assertEquals("翡翠专场", names(themes.activityList));
        themes.findViewById(R.id.tv_a_end).performClick();
        // Each state tab reloads the list, so the test waits for the new names instead of reading
        // them at once.
        TestServers.waitFor(() -> "和田玉专场".equals(names(themes.activityList)));
        themes.findViewById(R.id.tv_a_future).performClick();
        TestServers.waitFor(() -> "彩宝专场".equals(names(themes.activityList)));
        themes.findViewById(R.id.tv_a_ing).performClick();
        TestServers.waitFor(() -> "翡翠专场".equals(names(themes.activityList)));

        // Opens the first themed activity; follow() then gives the ActivityLotListActivity it
        // started.
        themes.gridView.performItemClick(null, 0, 0);
        final ActivityLotListActivity lots = follow(themes, ActivityLotListActivity.class);
        TestServers.waitFor(() -> lots.adapter != null);
        assertEquals("L1005,L1006", codes(lots.lotDetails));
    }

    @Test
    public void todaysTimedSaleShowsItsStateAndLots() throws Exception {
        final AuctionLimitedDetailActivity sale = Robolectric.buildActivity(AuctionLimitedDetailActivity.class,
                advert("4", "限时拍")).setup().get();
        TestServers.waitFor(() -> sale.lotListAdapter != null);
        // The sale that loaded is activity 4, still in progress as 热拍中 shows.
        assertEquals(4, sale.activeId);
        assertEquals("热拍中", ((TextView) sale.findViewById(R.id.tv_current)).getText().toString());
        assertEquals("L1007", codes(sale.lotDetails));

        // Once the sale's countdown runs out, the state line counts to the next start.
        TextView state = (TextView) sale.findViewById(R.id.tv_txt_distance);
        assertEquals("距结束时间:", state.getText().toString());
        // Steps the clock one hour at a time for at most 25 hours, so the loop ends even if the
        // label never changes; the assert below then fails instead of hanging.
        for (int hour = 0; hour < 25 && !state.getText().toString().startsWith("距开始"); hour++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        }
        // After the sale ends, the same TextView counts toward the next start.
        assertEquals("距开始时间", state.getText().toString());
    }
}
