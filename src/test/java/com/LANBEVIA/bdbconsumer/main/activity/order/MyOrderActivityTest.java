/*
 * Tests for my orders, together with the helpers the other order tests build on. openOrders
 * reaches the screen from the main screen's mine tab and waits for both the list and the status
 * counts, which arrive separately. showTab clicks a status tab and waits for its reload, row,
 * position and state read the list the screen holds, and dialogText reads the loading dialog's
 * message. The tests cancel an order, remind the seller, trace logistics, pay by balance and
 * change an address, checking each step against the badges, the tabs and the server's refusals.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;
import com.LANBEVIA.bdbconsumer.main.activity.publicAct.OrderPayResultActivity;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.AddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.WalletApi;

/** My orders — counts, tabs, detail, cancel, remind, logistics, pay, change the address. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    /** Opens my orders from the main screen's "mine" tab and waits for the list of all orders. */
    static MyOrderActivity openOrders() throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // Idles the main looper so the mine fragment's views are in the window before the label is
        // searched for.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findText(main.getWindow().getDecorView(), "我的订单").getParent()).performClick();
        // follow returns the MyOrderActivity that the main screen started.
        final MyOrderActivity orders = follow(main, MyOrderActivity.class);
        // The counts come back apart from the list: wait for both.
        TestServers.waitFor(() -> orders.orderAdapter != null && !orders.progressDialog.isShowing()
                && !orders.orderCount.getData().isEmpty());
        return orders;
    }

    /** Taps a status tab and waits for its list. */
    static void showTab(final MyOrderActivity orders, int tabId) throws Exception {
        orders.findViewById(tabId).performClick();
        TestServers.waitFor(() -> !orders.progressDialog.isShowing());
    }

    /** The row of the order at this position, as the list shows it. */
    static View row(MyOrderActivity orders, int position) {
        ListView list = orders.orderListView;
        // Builds the row from the adapter at this position without a parent layout, so tests read
        // the buttons and texts as the adapter binds them.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Returns null when the order is not in the current tab's list, which is how the tests check
     * that an order has left a tab.
     */
    static String state(MyOrderActivity orders, String orderno) {
        for (OrderDetailBean.ListEntity order : orders.orders) {
            if (orderno.equals(order.getOrderno())) {
                return order.getCurrentstate();
            }
        }
        return null;
    }

    @Test
    public void myOrdersCountsTabsDetailCancelRemindAndLogistics() throws Exception {
        final MyOrderActivity orders = openOrders();
        // The all tab lists six orders, while the badges show per-status counts from the separate
        // count answer.
        assertEquals(6, orders.orders.size());
        assertEquals("2", ((TextView) orders.findViewById(R.id.badgePending)).getText().toString());
        assertEquals("1", ((TextView) orders.findViewById(R.id.badegeShipped)).getText().toString());
        assertEquals("2", ((TextView) orders.findViewById(R.id.badegeComplete)).getText().toString());

        // The detail of a tapped order.
        orders.orderListView.performItemClick(null, 0, 0);
        // Tapping row 0 started the detail screen. Its intent is built into an activity whose
        // order number and shop name must match the first listed order.
        Intent detailIntent = shadowOf(orders).getNextStartedActivity();
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
        final String firstNo = orders.orders.get(0).getOrderno();
        TestServers.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_order_no)).getText().toString().contains(firstNo));
        assertTrue(((TextView) detail.findViewById(R.id.tv_shop_name)).getText().toString().contains("示例店铺"));

        // Cancel the order that waits for payment; its tab reloads without it.
        showTab(orders, R.id.ready_payment);
        assertEquals(2, orders.orders.size());
        assertEquals("D00009001", orders.orders.get(0).getOrderno());
        View pending = row(orders, 0);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tv_payOrder).getVisibility());
        // On this row tv_payOrder is the cancel action, as the dialog awaited below shows; in the
        // payment tests tv_cancelOrder opens the pay choice instead.
        pending.findViewById(R.id.tv_payOrder).performClick();
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && "订单已取消".equals(dialogText(ShadowDialog.getLatestDialog())));
        // Idling three seconds runs what the screen schedules after the dialog. The wait then
        // needs the order gone and the counts back before the pending badge is read, which drops
        // from 2 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestServers.waitFor(() -> state(orders, "D00009001") == null && !orders.orderCount.getData().isEmpty());
        assertEquals("1", ((TextView) orders.findViewById(R.id.badgePending)).getText().toString());

        // Remind the seller of the paid order.
        showTab(orders, R.id.ready_shipped);
        assertEquals("D00009002", orders.orders.get(0).getOrderno());
        // Keeping the current adapter lets a different adapter object mark the reload after the
        // reminder; the same order must still be listed.
        final Object shipped = orders.orderAdapter;
        row(orders, 0).findViewById(R.id.tv_remind).performClick();
        TestServers.waitFor(() -> "已提醒卖家发货".equals(dialogText(ShadowDialog.getLatestDialog())));
        // The list reloads on its tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        TestServers.waitFor(() -> orders.orderAdapter != shipped && !orders.progressDialog.isShowing());
        assertEquals("D00009002", orders.orders.get(0).getOrderno());

        // Logistics of the shipped order, newest record first.
        showTab(orders, R.id.ready_toretiwn);
        assertEquals("D00009003", orders.orders.get(0).getOrderno());
        row(orders, 0).findViewById(R.id.tv_post_info).performClick();
        final PostInfoActivity post = follow(orders, PostInfoActivity.class);
        final ListView trail = (ListView) post.findViewById(R.id.lv_post_info);
        TestServers.waitFor(() -> trail.getAdapter() != null);
        // Two logistics records are expected, with the newer one in row 0.
        assertEquals(2, trail.getAdapter().getCount());
        assertTrue(((TextView) post.findViewById(R.id.tv_post_name)).getText().toString().contains("SF1000000001"));
        TextView newest = (TextView) trail.getAdapter().getView(0, null, trail).findViewById(R.id.order_header_title_reason);
        assertEquals("快件已到达北京转运中心", newest.getText().toString());
    }

    @Test
    public void anOrderShowsItsStateAndButtonsInAllAndInItsTab() throws Exception {
        final MyOrderActivity orders = openOrders();
        // assertShipped checks the same order's row as the all tab binds it and again as its own
        // tab binds it.
        assertShipped(row(orders, position(orders, "D00009003")));
        showTab(orders, R.id.ready_toretiwn);
        assertShipped(row(orders, 0));
        // 已完成 names each ended state: a received order to evaluate, a refused return to arbitrate.
        showTab(orders, R.id.ready_complete);
        View received = row(orders, position(orders, "D00009004"));
        assertEquals("未评价", ((TextView) received.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.VISIBLE, received.findViewById(R.id.tv_okPrice).getVisibility());
        View refused = row(orders, position(orders, "D00009005"));
        assertEquals("拒绝退货", ((TextView) refused.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tv_apply_for_return).getVisibility());
    }

    /** The shipped order D00009003: to be received, with its receive, delay and logistics buttons. */
    static void assertShipped(View row) {
        // The number is shown with a "NO." prefix.
        assertEquals("NO.D00009003", ((TextView) row.findViewById(R.id.tv_orderNo)).getText().toString());
        assertEquals("待收货", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_confirmReceive).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_delayReceive).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_post_info).getVisibility());
    }

    /**
     * Unlike state, this throws an AssertionError naming the missing order, so a failed lookup
     * explains itself.
     */
    static int position(MyOrderActivity orders, String orderno) {
        for (int i = 0; i < orders.orders.size(); i++) {
            if (orderno.equals(orders.orders.get(i).getOrderno())) {
                return i;
            }
        }
        throw new AssertionError(orderno + " not listed");
    }

    @Test
    public void refusalsShowTheServersMessage() throws Exception {
        final MyOrderActivity orders = openOrders();
        // A paid order can't be cancelled: the server refuses and the list keeps it.
        showTab(orders, R.id.ready_shipped);
        // On the paid order, tv_payOrder asks for a cancel, which the server refuses with a toast.
        row(orders, 0).findViewById(R.id.tv_payOrder).performClick();
        TestServers.waitFor(() -> "订单状态已改变，不能操作".equals(ShadowToast.getTextOfLatestToast()));
        // An order not yet shipped has no logistics.
        Intent intent = new Intent(orders, PostInfoActivity.class).putExtra("tradeno", "D00009002");
        Robolectric.buildActivity(PostInfoActivity.class, intent).setup();
        TestServers.waitFor(() -> "该订单尚未发货".equals(ShadowToast.getTextOfLatestToast()));
        // Logged out, the counts are refused.
        prefs().edit().putString("token", "").commit();
        // Tapping the all tab asks for the counts again, and the refusal shows as a toast.
        orders.findViewById(R.id.all_tab).performClick();
        TestServers.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payAnUnpaidOrderByBalanceWithThePayPassword() throws Exception {
        // The wallet is credited with 500 and given a pay password before my orders opens, so the
        // balance checks start from 500.00.
        WalletApi.credit(server, "token-1", "500");
        setPayPassword("123456");
        final MyOrderActivity orders = openOrders();
        showTab(orders, R.id.ready_payment);
        assertEquals("D00009001", orders.orders.get(0).getOrderno());
        final SharedPreferences prefs = orders.getSharedPreferences("user_info", Context.MODE_PRIVATE);

        // WeChat: its stand-in pays nothing, so the order stays unpaid.
        row(orders, 0).findViewById(R.id.tv_cancelOrder).performClick();
        // tv_cancelOrder on this row opens the pay choice, and the WeChat entry is clicked once it
        // shows. The wait on paycode below shows that choice ran, and the balance stays at 500.00.
        TestServers.waitFor(() -> window(R.id.fi_pay_by_wechat) != null);
        window(R.id.fi_pay_by_wechat).performClick();
        TestServers.waitFor(() -> "3".equals(prefs.getString("paycode", "")));
        assertEquals("500.00", WalletApi.cash(server, "token-1"));
        // Clears the activities started so far, so the later peek sees only what the balance
        // payment starts.
        shadowOf(orders).clearNextStartedActivities();

        // The balance: a wrong pay password is refused, the right one pays and the balance falls.
        row(orders, 0).findViewById(R.id.tv_cancelOrder).performClick();
        TestServers.waitFor(() -> window(R.id.fi_pay_by_balance) != null);
        window(R.id.fi_pay_by_balance).performClick();
        TestServers.waitFor(() -> passwordInput() != null);
        passwordInput().setText("654321");
        // A wrong password empties the input without paying. Waiting for it to be empty again
        // makes sure the refusal came back before the balance is checked.
        TestServers.waitFor(() -> passwordInput() != null && passwordInput().getText().length() == 0);
        assertEquals("500.00", WalletApi.cash(server, "token-1"));
        passwordInput().setText("123456");
        // peek only looks at the next started activity without taking it, so the next line can
        // still take it and check that it is OrderPayResultActivity.
        TestServers.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        assertEquals(OrderPayResultActivity.class.getName(),
                shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        // The balance falls by 80.00, from 500.00 to 420.00.
        assertEquals("420.00", WalletApi.cash(server, "token-1"));
        showTab(orders, R.id.ready_payment);
        // Once paid, the order leaves the payment tab and is listed under shipped.
        assertEquals(null, state(orders, "D00009001"));
        showTab(orders, R.id.ready_shipped);
        assertEquals("1", state(orders, "D00009001"));
    }

    @Test
    public void changeTheAddressOfAnUnpaidOrder() throws Exception {
        // An order placed without an address: paying it first asks for one.
        final MyOrderActivity orders = openOrders();
        showTab(orders, R.id.ready_payment);
        // D00009006 is second in the payment tab and has no address, so its pay action first asks
        // for one.
        assertEquals("D00009006", orders.orders.get(1).getOrderno());
        row(orders, 1).findViewById(R.id.tv_cancelOrder).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该订单没有收货地址，是否马上添加", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handler run and start AddressActivity before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(orders).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        final ListView list = (ListView) book.findViewById(R.id.listView);
        TestServers.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Clicking the first address sets the book's result intent. That intent is handed back to
        // the order list as the picker's result, and the list then sends the address change.
        list.performItemClick(null, 0, 0);
        Intent chosen = shadowOf(book).getResultIntent();
        shadowOf(orders).receiveResult(pick, Activity.RESULT_OK, chosen);
        TestServers.waitFor(() -> "收货地址已修改".equals(ShadowToast.getTextOfLatestToast()));
        // With its address the order now goes straight to the pay choice.
        showTab(orders, R.id.ready_payment);
        assertEquals("1", orders.orders.get(1).getAddressid());
        row(orders, 1).findViewById(R.id.tv_cancelOrder).performClick();
        TestServers.waitFor(() -> window(R.id.fi_pay_by_balance) != null);

        // A shipped order keeps its address: the server refuses.
        Map<String, String> shipped = new HashMap<String, String>();
        shipped.put("orderno", "D00009003");
        // startAddressSelect gets a map holding only the shipped order's number and is answered
        // with the same chosen address, so the server receives a change for D00009003 and refuses
        // it.
        orders.startAddressSelect(shipped);
        shadowOf(orders).receiveResult(shadowOf(orders).getNextStartedActivity(), Activity.RESULT_OK, chosen);
        TestServers.waitFor(() -> "订单已发货，不能修改地址".equals(ShadowToast.getTextOfLatestToast()));
    }

    static String dialogText(Dialog dialog) {
        // Returns null both for no dialog and for a dialog without tvLoading, so the waits can
        // compare a constant with equals and never throw.
        if (dialog == null) {
            return null;
        }
        TextView text = (TextView) dialog.findViewById(R.id.tvLoading);
        return text == null ? null : text.getText().toString();
    }
}
