/*
 * Tests the one-dollar draw screens against the stub server. openItem walks from the 我的 tab
 * through the item grid and item list to one item's detail, openJoin opens the join form from that
 * detail, and payByBalance chooses balance payment in the pay popup. Wallet state is set on the
 * server through WalletApi before each flow and read back afterwards to check what was charged.
 * The seeded item has 90 of 100 shares sold and one earlier buyer, which fixes the counts and draw
 * numbers the tests expect.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;
import com.LANBEVIA.bdbconsumer.main.activity.wallet.ChargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.WalletApi;

/** Browse the one-dollar items, join a draw paying by balance, my draw records. */
@RunWith(RobolectricTestRunner.class)
public class OneDollarActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        // A session for user 1 is put straight into preferences instead of logging in through the
        // screens.
        prefs().edit().putString("token", "token-1").putString("id", "1").putString("username", "13800000000").commit();
        // The app offers paying by balance only when the coins (bdb) fall short of the shares.
        WalletApi.coins(server, "token-1", "0");
    }

    private static void tap(AdapterView<?> list, int position) {
        // performItemClick needs the item's view, so it is built from the adapter for that
        // position, and the position also serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String dialogText() {
        // Returns the text of the latest dialog's tvLoading view, or "" when there is no dialog or
        // no such view, so callers can use contains without null checks.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.tvLoading);
        return text == null ? "" : text.getText().toString();
    }

    private AwardDetailActivity openItem(int homePosition, String procode) throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findText(main.getWindow().getDecorView(), "一元夺宝").getParent()).performClick();
        final OneDollarActivity home = follow(main, OneDollarActivity.class);
        // The home grid must hold exactly two entries once loaded, and the tap comes only after
        // that.
        TestServers.waitFor(() -> home.adapter != null && home.adapter.getCount() == 2);
        tap(home.gridView, homePosition);
        final OneDolarItemActivity items = follow(home, OneDolarItemActivity.class);
        TestServers.waitFor(() -> items.adapter != null);
        // The first listed item must be the expected one, for example "Y0001" for home position 0.
        assertEquals(procode, items.items.get(0).getProcode());
        tap(items.gridView, 0);
        final AwardDetailActivity detail = follow(items, AwardDetailActivity.class);
        // The detail is ready only when the item data, its buy records and the end of the loading
        // dialog have all arrived.
        TestServers.waitFor(() -> detail.dataEntity != null && !detail.buyTracks.isEmpty()
                && !detail.progressDialog.isShowing());
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void browseHomeToItemDetailWithItsRecordsAndPictures() throws Exception {
        AwardDetailActivity detail = openItem(0, "Y0001");
        assertEquals("翡翠手镯", text(detail, R.id.award_detail_name));
        // 90 of 100 shares sold shows as "90/100" and "90.00%".
        assertEquals("90/100", text(detail, R.id.award_detail_sold_count));
        assertEquals("90.00%", text(detail, R.id.award_detail_percent));
        assertEquals(1, detail.buyTracks.size());
        assertEquals("老会员", detail.buyTracks.get(0).getNickname());

        findText(detail.getWindow().getDecorView(), "参与记录").performClick();
        final BuyTrackMoreActivity more = follow(detail, BuyTrackMoreActivity.class);
        // The records screen loads the same single buy record as the detail.
        TestServers.waitFor(() -> more.buyTracks.size() == 1 && !more.progressDialog.isShowing());

        findText(detail.getWindow().getDecorView(), "图文详情").performClick();
        final PicTxtDetailActivity pics = follow(detail, PicTxtDetailActivity.class);
        TestServers.waitFor(() -> "天然翡翠手镯".equals(text(pics, R.id.tvDesc)));
    }

    private JoinOneDolarActivity openJoin(AwardDetailActivity detail) throws Exception {
        findText(detail.getWindow().getDecorView(), "立即参与").performClick();
        final JoinOneDolarActivity join = follow(detail, JoinOneDolarActivity.class);
        // The join form is ready once the address layout becomes visible.
        TestServers.waitFor(() -> join.addressLayout.getVisibility() == View.VISIBLE);
        return join;
    }

    private static void payByBalance(final JoinOneDolarActivity join) throws Exception {
        findText(join.getWindow().getDecorView(), "去支付").performClick();
        // The pay popup must be showing before its balance button is looked up in popupView.
        TestServers.waitFor(() -> join.payPopup.isShowing());
        join.popupView.findViewById(R.id.oned_pay_balance_btn).performClick();
    }

    @Test
    public void joinADrawPayingByBalanceGetsDrawNumbersAndFillsTheProgress() throws Exception {
        // Each join test sets the pay password that keyIn types later.
        setPayPassword("123456");
        WalletApi.credit(server, "token-1", "100");
        AwardDetailActivity detail = openItem(0, "Y0001");
        final JoinOneDolarActivity join = openJoin(detail);
        // With 90 of 100 sold, 10 shares remain.
        assertEquals("10人次", text(join, R.id.oned_remain_count));
        join.findViewById(R.id.one_dolar_add).performClick();
        join.findViewById(R.id.one_dolar_add).performClick();
        // The count starts at 1, so two taps on add give 3.
        assertEquals("3", text(join, R.id.one_dolar_count));

        payByBalance(join);
        // With enough balance, choosing to pay by balance opens the password popup.
        assertTrue(join.passwordPopup.isShowing());
        keyIn(join.passwordPopup, "123456");
        // The 3 shares get the numbers that follow the 90 already sold: 10000091, 10000092 and
        // 10000093.
        TestServers.waitFor(() -> dialogText().contains("10000091 10000092 10000093"));
        // Each share costs 1 of the balance: 100 − 3 leaves "97.00".
        assertEquals("97.00", WalletApi.cash(server, "token-1"));

        // A new detail screen built from the same intent reloads the item from the server.
        final AwardDetailActivity again = Robolectric.buildActivity(AwardDetailActivity.class, detail.getIntent())
                .setup().get();
        TestServers.waitFor(() -> again.dataEntity != null && again.buyTracks.size() == 2);
        // 90 + 3 = 93 sold, and the newest record, the test user's with a count of 3, is listed
        // first.
        assertEquals("93/100", text(again, R.id.award_detail_sold_count));
        assertEquals("测试用户", again.buyTracks.get(0).getNickname());
        assertEquals(3, again.buyTracks.get(0).getCount());
    }

    @Test
    public void joinIsRefusedOverTheSharesWithAWrongPasswordOrWithoutBalance() throws Exception {
        setPayPassword("123456");
        AwardDetailActivity detail = openItem(0, "Y0001");
        final JoinOneDolarActivity join = openJoin(detail);
        // Ten taps would go past the 10 remaining shares; the count stops at 10 and the limit note
        // appears.
        for (int i = 0; i < 10; i++) {
            join.findViewById(R.id.one_dolar_add).performClick();
        }
        assertEquals("10", text(join, R.id.one_dolar_count));
        assertNotNull(findText(join.rootLayout, "超出总份额限制"));

        payByBalance(join);
        // With no balance credited, paying by balance starts ChargeActivity instead of asking for
        // the password.
        assertEquals(ChargeActivity.class.getName(),
                shadowOf(join).getNextStartedActivity().getComponent().getClassName());

        // Crediting 10, exactly the cost of 10 shares, lets the flow reach the password step.
        WalletApi.credit(server, "token-1", "10");
        payByBalance(join);
        keyIn(join.passwordPopup, "654321");
        // A wrong password is reported inside the popup, and the balance stays at "10.00".
        TestServers.waitFor(() -> findText(join.passwordPopup.getContentView(), "支付密码错误") != null);
        assertEquals("10.00", WalletApi.cash(server, "token-1"));
    }

    @Test
    public void myDrawRecordsListMyNumbersByStatus() throws Exception {
        setPayPassword("123456");
        WalletApi.credit(server, "token-1", "100");
        AwardDetailActivity detail = openItem(0, "Y0001");
        JoinOneDolarActivity join = openJoin(detail);
        // Nine taps from 1 buy all 10 remaining shares, numbers 10000091 to 10000100, which sells
        // the item out.
        for (int i = 0; i < 9; i++) {
            join.findViewById(R.id.one_dolar_add).performClick();
        }
        payByBalance(join);
        keyIn(join.passwordPopup, "123456");
        // The last number, 10000100, appearing shows that all ten numbers were issued.
        TestServers.waitFor(() -> dialogText().contains("10000100"));

        findText(detail.getWindow().getDecorView(), "我的号码").performClick();
        final JoinTrackActivity track = follow(detail, JoinTrackActivity.class);
        // The record list holds one entry for this purchase.
        TestServers.waitFor(() -> track.prizeList.size() == 1);
        assertEquals("10", track.prizeList.get(0).getCount());
        // getCodes lists the numbers separated by spaces, starting with the first one issued.
        assertTrue(track.prizeList.get(0).getCodes().startsWith("10000091 "));
        String lucky = track.prizeList.get(0).getCode();
        // With all 100 shares sold, the drawn code must lie between 10000001 and 10000100.
        assertTrue(Integer.parseInt(lucky) >= 10000001 && Integer.parseInt(lucky) <= 10000100);

        findText(track.getWindow().getDecorView(), "进行中").performClick();
        // The "进行中" tab is judged only by rightText becoming visible.
        TestServers.waitFor(() -> track.rightText.getVisibility() == View.VISIBLE);
        findText(track.getWindow().getDecorView(), "已揭晓").performClick();
        // Under "已揭晓" the sold-out item's record is listed again.
        TestServers.waitFor(() -> track.prizeList.size() == 1);
        tap(track.listView, 0);
        // Tapping that record starts a screen with the item's procode in the "procode" extra.
        assertEquals("Y0001", shadowOf(track).getNextStartedActivity().getStringExtra("procode"));
    }
}
