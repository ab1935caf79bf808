/*
 * Tests the records screen the wallet opens for transactions and for frozen funds. open clicks a
 * wallet entry, follows it to DealDetailActivity and waits for the adapter to hold the expected
 * count; every test begins logged in with the wallet already open. The trade test narrows the list
 * by type and then widens the date range by moving the start date 30 days back, which brings in an
 * older record. The frozen test opens a record's detail popup.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Transaction and frozen-fund records, their date and type filters, and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class DealDetailActivityTest extends TestServers {

    /**
     * Opened fresh in setUp for each test, and open follows from it.
     */
    private WalletActivity wallet;

    @Before
    public void setUp() throws Exception {
        WalletActivityTest.logIn();
        wallet = WalletActivityTest.openWallet("123456");
    }

    private DealDetailActivity open(View button, final int count) throws Exception {
        button.performClick();
        final DealDetailActivity deals = follow(wallet, DealDetailActivity.class);
        // Needs a non-null adapter as well as the count, since the first load is asynchronous.
        TestServers.waitFor(() -> deals.dealAdapter != null && deals.dealAdapter.getCount() == count);
        return deals;
    }

    private static String amount(DealDetailActivity deals) {
        // Builds row 0 from the adapter to read its amount text, because the list is not laid out.
        View row = deals.dealAdapter.getView(0, null, deals.dealListView);
        return ((TextView) row.findViewById(R.id.tv_buyer_count)).getText().toString();
    }

    @Test
    public void tradeRecordsFollowTypeAndDateFiltersAndShowTheirDetail() throws Exception {
        // The last week holds the seeded top-up only.
        final DealDetailActivity deals = open(wallet.findViewById(R.id.wallet_deal), 1);
        assertEquals("T0001", deals.dealItems.get(0).getTradeno());
        // The seeded top-up shows with a plus sign.
        assertEquals("+ ¥ 200.0", amount(deals));

        // Opens the type popup; item 3 selects a type with no record in the last week, so the list
        // empties.
        deals.findViewById(R.id.tv_right).performClick();
        ((ListView) deals.sortPopup.getContentView().findViewById(R.id.lv_deal_sort)).performItemClick(null, 3, 3);
        // Also waits for the progress dialog to close, so a list emptied mid-load is not taken for
        // the result.
        TestServers.waitFor(() -> !deals.progressDialog.isShowing() && deals.dealItems.isEmpty());

        deals.findViewById(R.id.dealStartDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar monthAgo = Calendar.getInstance();
        // Moves the start date 30 days back from today; Calendar.MONTH counts from zero, as
        // updateDate expects.
        monthAgo.add(Calendar.DATE, -30);
        picker.updateDate(monthAgo.get(Calendar.YEAR), monthAgo.get(Calendar.MONTH), monthAgo.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the type filter still set, the wider range yields exactly T0002.
        TestServers.waitFor(() -> deals.dealItems.size() == 1 && "T0002".equals(deals.dealItems.get(0).getTradeno()));

        // A payment shows with a minus sign.
        assertEquals("- ¥ 80.0", amount(deals));
        // Clicking the row fills the summary views. As the checks show, the type goes to
        // summaryStatusText, the trade number to summaryTimeText and the amount to
        // summaryDateText.
        deals.dealListView.performItemClick(null, 0, 0);
        assertEquals("支付", deals.summaryStatusText.getText().toString());
        assertEquals("T0002", deals.summaryTimeText.getText().toString());
        assertEquals("¥ 80.0", deals.summaryDateText.getText().toString());
    }

    @Test
    public void frozenRecordOpensItsDetail() throws Exception {
        // The frozen records open from the wallet's 冻结明细 text rather than from a view id.
        final DealDetailActivity frozen = open(
                (View) findText(wallet.getWindow().getDecorView(), "冻结明细"), 1);
        frozen.dealListView.performItemClick(null, 0, 0);
        // The detail popup appears only after a load, so the wait checks that it is showing and
        // already holds F0001.
        TestServers.waitFor(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && findText(popup.getContentView(), "F0001") != null;
        });
        // Reads the same latest popup the wait found.
        View detail = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(findText(detail, "保证金解冻"));
        assertNotNull(findText(detail, "¥ 10.0"));
    }
}
