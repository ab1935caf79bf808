/*
 * Checks that opening LotDetailActivity starts ServiceTimeService, and that the service writes the
 * server clock offset and an is_active flag into the service_time preferences. runStartedService
 * takes the service intent the screen recorded and runs it through Robolectric, because under
 * Robolectric a started service is only recorded, not run. The second test seeds an offset to
 * drive a lot's countdown. It then stops the server to see the flag cleared.
 */
package com.LANBEVIA.bdbconsumer.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.theme.LotDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A screen's onStart starts ServiceTimeService, which stores the server clock offset the countdowns use. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTimeServiceTest extends TestServers {

    private SharedPreferences times;

    @Before
    public void setUp() throws Exception {
        // The preferences the service writes; the tests read and write them directly to seed and
        // check its state.
        times = RuntimeEnvironment.getApplication().getSharedPreferences("service_time", Context.MODE_PRIVATE);
    }

    private static LotDetailActivity openLot(String procode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotDetailActivity.class);
        intent.putExtra("procode", procode);
        return Robolectric.buildActivity(LotDetailActivity.class, intent).setup().get();
    }

    /** Runs the service the screen started, as the system would. */
    private static void runStartedService(LotDetailActivity screen) {
        Intent started = shadowOf(screen).getNextStartedService();
        // Checking the class first makes sure the recorded service is the time service and not
        // another one.
        assertEquals(ServiceTimeService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(ServiceTimeService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void screenStartStoresTheServerClockOffset() throws Exception {
        // A sentinel offset that the service will overwrite, so the change can be waited for.
        times.edit().putLong("service_time", 123456789L).commit();
        runStartedService(openLot("L1001"));
        // Using the sentinel as the default means the wait ends only once a different value is
        // stored.
        TestServers.waitFor(() -> times.getLong("service_time", 123456789L) != 123456789L);
        // The stub's clock is this machine's, so the stored offset is about zero.
        assertTrue(Math.abs(times.getLong("service_time", -1)) < 5000);
        assertTrue(times.getBoolean("is_active", false));
    }

    @Test
    public void countdownsUseTheStoredOffsetAndAFailedRequestClearsTheFlag() throws Exception {
        // With the server clock three hours ahead, a lot that ends in two hours has ended.
        times.edit().putLong("service_time", 3 * 3600 * 1000L).putBoolean("is_active", true).commit();
        final LotDetailActivity lot = openLot("L1001");
        final TextView endLabel = (TextView) lot.findViewById(R.id.tv_aution_detail_end_time);
        TestServers.waitFor(() -> endLabel.getText().length() > 0);
        // The end label shows the deal-closed text, because the seeded offset puts the server
        // clock past the lot's end.
        assertEquals("成交时间", endLabel.getText().toString());

        // No server: the service marks the offset as not active, so the next screen asks again.
        times.edit().putBoolean("is_active", false).commit();
        // is_active is now false, so this screen's service run asks the server again.
        LotDetailActivity screen = openLot("L1001");
        // The server stops after the screen opens but before the service runs, so the service's
        // request fails.
        server.stop();
        runStartedService(screen);
        // A default of true means the wait ends only once false has really been stored.
        TestServers.waitFor(() -> !times.getBoolean("is_active", true));
        assertFalse(times.getBoolean("is_active", true));
    }
}
