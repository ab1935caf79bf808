/*
 * Exercises the lot detail screen against the stub server's lots, deposits, bid records, watches
 * and wallet. Every test starts logged in through setUp and opens a lot through open, which waits
 * for three separate responses. It then acts through the keyboard callbacks onTextChanged and
 * onActionKey or by clicking buttons found by their labels. Results are read from the screen's
 * fields, and the server's messages from tip. The main looper is moved on with idleFor so the
 * screen's timed refresh runs. Server state changed earlier in a test, such as a bid, a watch or a
 * payment, is what later steps in the same test assert on.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.entity.CollectLotAnGodBean;
import com.LANBEVIA.bdbconsumer.main.activity.function.LotFoucedActivity;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.WalletApi;

/** View an auction lot and bid, proxy bids, the deposit, watch it, list my bids; against the stub server's lots, deposits and bid records. */
@RunWith(RobolectricTestRunner.class)
public class LotDetailActivityTest extends TestServers {

    /**
     * Runs before every test, so each acts as the seeded user; the assertions on maxPriceUserId
     * "1" and the nickname 测试用户 depend on this login.
     */
    @Before
    public void setUp() throws Exception {
        // The logged-in state as LoginCallback stores it for the seeded user.
        logIn();
    }

    /** Opens a lot as a lot list's item click (AuctionDetailLotItemClickListener) does, and waits for its records. */
    static LotDetailActivity open(String procode) throws Exception {
        // Only procode varies between tests; proname, clsname, type and isHelp are always the same
        // values.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotDetailActivity.class);
        intent.putExtra("procode", procode);
        intent.putExtra("proname", "拍品");
        intent.putExtra("clsname", "翡翠");
        intent.putExtra("type", 1);
        intent.putExtra("isHelp", true);
        final LotDetailActivity lot = Robolectric.buildActivity(LotDetailActivity.class, intent).setup().get();
        // The detail, the records and the deposit check (it hides the input) come back apart: wait for all.
        TestServers.waitFor(() -> lot.lotDetail.getProcode() != null && lot.lotCountView.getText().length() > 0
                && lot.layoutInput.getVisibility() == View.GONE);
        return lot;
    }

    /**
     * The view is cast to TextView, so id must name a TextView, or a ClassCastException is thrown.
     */
    static String text(LotDetailActivity lot, int id) {
        return ((TextView) lot.findViewById(id)).getText().toString();
    }

    /** The procodes my watched lots screen (the 我的 tab's 关注的拍品) lists. */
    static String watched() throws Exception {
        // A new main activity is built on each call, so the watched list is fetched again and
        // shows watches changed since the last call.
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // Idling the main looper runs the work the tab click posted, so the 我的 tab's rows exist
        // before findText searches for them.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findText(main.getWindow().getDecorView(), "关注的拍品").getParent()).performClick();
        LotFoucedActivity screen = follow(main, LotFoucedActivity.class);
        final ListView list = (ListView) screen.findViewById(R.id.content_listView);
        TestServers.waitFor(() -> list.getAdapter() != null);
        StringBuilder codes = new StringBuilder();
        // Items are read from the adapter and not from the list's child views, so rows that have
        // not been laid out still count; the order is the order the server returns.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            codes.append(i == 0 ? "" : ",").append(((CollectLotAnGodBean) list.getAdapter().getItem(i)).getProcode());
        }
        return codes.toString();
    }

    /** The last message the screen showed in its message bar (showTip). */
    static String tip(LinearLayout bar) {
        // getChildAt returns null for index -1 when the bar is empty, and the helper then returns
        // "". This is why callers wait until the tip is non-empty.
        View last = bar.getChildAt(bar.getChildCount() - 1);
        return last == null ? "" : ((TextView) last.findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void bidRaisesThePriceAndShowsInTheRecords() throws Exception {
        final LotDetailActivity lot = open("L1001");
        assertEquals("冰种翡翠手镯", text(lot, R.id.tv_aution_detail_product));
        // The price is 120 and the step is 10, so the next bid is 120 + 10 = 130, as the poll
        // below confirms.
        assertEquals("120", lot.priceView.getText().toString());
        assertEquals("¥10", text(lot, R.id.tv_aution_detail_add_price));
        assertEquals("¥50", text(lot, R.id.tv_aution_detail_bound));
        assertEquals("距结束", lot.statusLabelView.getText().toString());
        assertEquals("1条", lot.lotCountView.getText().toString());
        // The detail and the first price records come back in either order; the next poll (5 s) shows the bid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestServers.waitFor(() -> "出价130".equals(lot.currentPriceView.getText().toString()));
        // The deposit is paid: the bid buttons show, not the deposit ones.
        assertEquals(View.VISIBLE, lot.layoutBidButtons.getVisibility());

        // 加价 bids the next price, 130. That makes a second record (2条), sets the current price to
        // 130 and moves the next bid to 140.
        findText(lot.getWindow().getDecorView(), "加价").performClick();
        TestServers.waitFor(() -> "2条".equals(lot.lotCountView.getText().toString()));
        // Records are newest first: after the bid, index 0 holds the seeded user's 130.
        assertEquals("130", lot.priceView.getText().toString());
        assertEquals("出价140", lot.currentPriceView.getText().toString());
        assertEquals("1", lot.maxPriceUserId);
        assertEquals("测试用户", lot.priceRecords.get(0).getNickname());
        assertEquals("130", lot.priceRecords.get(0).getAmount());
    }

    @Test
    public void refusedBidsComeBackWithTheServersMessage() throws Exception {
        // Price step: the keyboard's amount must reach the next price and keep to the step.
        final LotDetailActivity lot = open("L1001");
        // Typing and then pressing the action key sends the amount. 125 is below the next price of
        // 130, so the server refuses it.
        lot.onTextChanged("125");
        lot.onActionKey("125");
        TestServers.waitFor(() -> tip(lot.layoutService).length() > 0);
        assertEquals("出价不能低于130元", tip(lot.layoutService));
        // 135 reaches 130 but is off the 10-yuan step (130, 140, ...), so it is refused for the
        // step.
        lot.onTextChanged("135");
        lot.onActionKey("135");
        TestServers.waitFor(() -> tip(lot.layoutService).contains("加价幅度"));
        assertEquals("加价幅度为10元的整数倍", tip(lot.layoutService));
        // Neither refused bid added a record.
        assertEquals("1条", lot.lotCountView.getText().toString());

        // Deposit: not paid on this lot, so the screen offers the deposit and the server refuses the bid.
        final LotDetailActivity unpaid = open("L1002");
        // This user has no deposit on L1002, so the deposit buttons show in place of the bid
        // buttons.
        assertEquals(View.VISIBLE, unpaid.layoutPriceButtons.getVisibility());
        assertEquals(View.GONE, unpaid.layoutBidButtons.getVisibility());
        unpaid.onTextChanged("200");
        unpaid.onActionKey("200");
        TestServers.waitFor(() -> tip(unpaid.layoutService).length() > 0);
        assertEquals("请先缴纳保证金100元", tip(unpaid.layoutService));

        // End time: an ended lot shows its deal price and takes no more bids.
        final LotDetailActivity ended = open("L1003");
        // L1003 has ended: its label reads 成交时间 and its bid bar is hidden. A bid sent anyway
        // through the keyboard callbacks is still refused by the server with 拍卖已结束.
        assertEquals("成交时间", ended.statusLabelView.getText().toString());
        assertEquals(View.GONE, ended.findViewById(R.id.layout_auction_bar_bid).getVisibility());
        ended.onTextChanged("360");
        ended.onActionKey("360");
        TestServers.waitFor(() -> tip(ended.layoutService).length() > 0);
        assertEquals("拍卖已结束", tip(ended.layoutService));
        assertTrue(ended.isEnded);
    }

    /** A bid puts the lot in my bids, by state tab. */
    @Test
    public void myBidsListTheLotsIBidOn() throws Exception {
        final LotDetailActivity lot = open("L1001");
        // A bid is placed first because the test expects my bids to list L1001 only after bidding
        // on it.
        findText(lot.getWindow().getDecorView(), "加价").performClick();
        TestServers.waitFor(() -> "2条".equals(lot.lotCountView.getText().toString()));
        findText(lot.getWindow().getDecorView(), "我的竞拍").performClick();
        final MyAuctionActivity mine = follow(lot, MyAuctionActivity.class);
        TestServers.waitFor(() -> mine.adapter != null);
        assertEquals(1, mine.lots.size());
        assertEquals("L1001", mine.lots.get(0).getProcode());
        mine.findViewById(R.id.tvPast).performClick();
        // The wait checks the first item as well as non-emptiness, so it does not pass on the
        // previous tab's L1001.
        TestServers.waitFor(() -> !mine.lots.isEmpty() && "L1003".equals(mine.lots.get(0).getProcode()));
        assertEquals(1, mine.lots.size());
        mine.findViewById(R.id.tvBooking).performClick();
        // The tvBooking tab has no lots for this user, so the list empties and tvAccountCount
        // becomes visible.
        TestServers.waitFor(() -> mine.lots.isEmpty());
        assertEquals(View.VISIBLE, mine.tvAccountCount.getVisibility());
    }

    /** Watch a lot from its screen; it shows in my watched lots, and a second tap stops watching. */
    @Test
    public void watchedLotsListTheLotsIWatch() throws Exception {
        // L1002 starts unwatched, while L1003 is already watched by the seeded user, so L1003
        // appears in the list both before and after.
        final LotDetailActivity lot = open("L1002");
        assertFalse(lot.isCollected);
        findText(lot.getWindow().getDecorView(), "收藏").performClick();
        TestServers.waitFor(() -> lot.isCollected);

        // The list opens from the 我的 tab's row 关注的拍品.
        assertEquals("L1003,L1002", watched());
        // A second tap on 收藏 turns the watch off, and the lot leaves the list.
        findText(lot.getWindow().getDecorView(), "收藏").performClick();
        TestServers.waitFor(() -> !lot.isCollected);
        assertEquals("L1003", watched());
    }

    /** A proxy maximum that the server bids up to against a rival's proxy, then cancelled. */
    @Test
    public void proxyBidsUpToTheMaximumAndCancels() throws Exception {
        final LotDetailActivity lot = open("L1005");
        // L1005 has no bids yet, and the server sets a proxy minimum of 150, so 100 below is
        // refused and no proxy starts.
        assertEquals("0条", lot.lotCountView.getText().toString());
        // After the 托管 click, the next keyboard amount is sent as a proxy maximum and not as a
        // bid. The view is kept so the same button can cancel later.
        View hosting = findText(lot.getWindow().getDecorView(), "托管");
        hosting.performClick();
        lot.onTextChanged("100");
        lot.onActionKey("100");
        TestServers.waitFor(() -> tip(lot.layoutService).length() > 0);
        assertEquals("托管金额不能低于150元", tip(lot.layoutService));
        assertFalse(lot.isHosting);

        // 200 clears the 150 minimum, so the proxy starts and the button shows both the maximum
        // and the cancel action.
        lot.onTextChanged("200");
        lot.onActionKey("200");
        TestServers.waitFor(() -> lot.isHosting);
        assertEquals("托管200元\n取消托管", lot.bidButtonView.getText().toString());
        // The screen's refresh ticks (every 5 s) show the bids: the rival's proxy (maximum 170) and
        // mine outbid each other a step at a time: 150 rival, 160 me, 170 rival, 180 me.
        TestServers.waitFor(() -> {
            // Each check moves the looper on by one second, so a 5-second refresh runs within five
            // checks. The wait ends once four records are listed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "4条".equals(lot.lotCountView.getText().toString());
        });
        // The rival's maximum of 170 is used up, so my proxy leads at 170 + 10 = 180, still within
        // my 200.
        assertEquals("180", lot.priceView.getText().toString());
        assertEquals("1", lot.maxPriceUserId);
        // Records are newest first: index 0 is my 180 and index 1 the rival's 170.
        assertEquals("藏家甲", lot.priceRecords.get(1).getNickname());
        assertEquals("170", lot.priceRecords.get(1).getAmount());

        // Cancelled from the button that shows the proxy, which then reads the cleared state.
        hosting.performClick();
        TestServers.waitFor(() -> !lot.isHosting);
        assertEquals("托管", lot.bidButtonView.getText().toString());
    }

    /** A hot lot opened from a lot's screen: its second tab loads the shop's and the category's lots. */
    @Test
    public void secondTabOfAHotLotLoadsItsLists() throws Exception {
        final LotDetailActivity lot = open("L1001");
        lot.findViewById(R.id.tv_tab_tile_second).performClick();
        // The shop grid and category grid load separately, so the wait covers both adapters.
        TestServers.waitFor(() -> lot.shopLotGrid.getAdapter() != null && lot.categoryLotGrid.getAdapter() != null);
        assertTrue(lot.shopLotGrid.isShown());
        findText(lot.getWindow().getDecorView(), "热门拍品").performClick();
        // 热门拍品 opens the hot lots screen. Its first lot opens LotDetailFromMyActivity, whose
        // detail counts as loaded once shopid is set.
        final MoreAuctionDetailActivity hot = follow(lot, MoreAuctionDetailActivity.class);
        TestServers.waitFor(() -> hot.adapter != null);
        hot.gridView.performItemClick(null, 0, 0);
        final LotDetailFromMyActivity detail = follow(hot, LotDetailFromMyActivity.class);
        TestServers.waitFor(() -> detail.lotDetail.getShopid() != null);

        findText(detail.getWindow().getDecorView(), "推荐").performClick();
        // 推荐 loads two grids separately, so both adapters are awaited; each then holds two lots.
        TestServers.waitFor(() -> detail.leftGrid.getAdapter() != null && detail.rightGrid.getAdapter() != null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_lot_detail_pricing_record_content).getVisibility());
        assertEquals(2, detail.leftGrid.getAdapter().getCount());
        assertEquals(2, detail.rightGrid.getAdapter().getCount());
    }

    /** The deposit paid by wallet balance with the pay password; WeChat leaves it unpaid. */
    @Test
    public void depositPaidFromTheWalletOpensBidding() throws Exception {
        // The wallet is credited with 500 and the pay password is set before the lot opens, so the
        // payment popup can use both.
        WalletApi.credit(server, "token-1", "500");
        setPayPassword("123456");
        final LotDetailActivity lot = open("L1002");
        assertEquals(View.VISIBLE, lot.layoutPriceButtons.getVisibility());

        // WeChat: its stand-in pays nothing, so the deposit stays unpaid.
        final SharedPreferences prefs = lot.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The WeChat row writes paycode "4" to user_info. Waiting for that confirms the choice was
        // made, while cash stays at 500.00 and the deposit buttons stay.
        findText(lot.getWindow().getDecorView(), "交保证金").performClick();
        TestServers.waitFor(() -> window(R.id.fi_pay_by_wechat) != null);
        window(R.id.fi_pay_by_wechat).performClick();
        TestServers.waitFor(() -> "4".equals(prefs.getString("paycode", "")));
        assertEquals("500.00", WalletApi.cash(server, "token-1"));
        assertEquals(View.VISIBLE, lot.layoutPriceButtons.getVisibility());

        // The balance, with a wrong and then the right pay password.
        findText(lot.getWindow().getDecorView(), "交保证金").performClick();
        TestServers.waitFor(() -> window(R.id.fi_pay_by_balance) != null);
        window(R.id.fi_pay_by_balance).performClick();
        TestServers.waitFor(() -> passwordInput() != null);
        // The wrong password is refused: the input is cleared and no money moves.
        passwordInput().setText("654321");
        // passwordInput is called again each time because the popup's input may be replaced after
        // a refusal.
        TestServers.waitFor(() -> passwordInput() != null && passwordInput().getText().length() == 0);
        assertEquals("500.00", WalletApi.cash(server, "token-1"));
        // The right password pays the 100 deposit that L1002 asks for: 500 − 100 = 400. The bid
        // buttons then replace the deposit buttons.
        passwordInput().setText("123456");
        TestServers.waitFor(() -> lot.layoutBidButtons.getVisibility() == View.VISIBLE);
        assertEquals("400.00", WalletApi.cash(server, "token-1"));

        // Now the server takes the bid.
        findText(lot.getWindow().getDecorView(), "加价").performClick();
        // The first bid on L1002 makes a single record at 200.
        TestServers.waitFor(() -> "1条".equals(lot.lotCountView.getText().toString()));
        assertEquals("200", lot.priceView.getText().toString());
    }

    /** The pay password popup's input (the lot screen has inputs of its own). */
    public static EditText passwordInput() {
        // Walks every root view the window manager holds. A root that contains
        // layout_auction_bar_bid is the lot screen itself and is skipped, so the first visible
        // EditText that findEdit gives from any other window is returned.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            EditText found = root.findViewById(R.id.layout_auction_bar_bid) != null ? null : findEdit(root);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }
}
