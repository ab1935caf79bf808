package com.LANBEVIA.bdbconsumer.main.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Job 33: after-sales — return an item from the order detail, ask the platform to arbitrate. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServers.startApi();
        MyOrderActivityTest.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the detail of this order from the list of all orders; returns its first item's row. */
    static View openDetailItem(MyOrderActivity orders, String orderno) throws Exception {
        int position = 0;
        while (!orderno.equals(orders.orders.get(position).getOrderno())) {
            position++;
        }
        orders.orderListView.performItemClick(null, position, position);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        final ListView items = (ListView) detail.findViewById(R.id.lv_items);
        TestServers.waitFor(() -> items.getAdapter() != null);
        return items.getAdapter().getView(0, null, items);
    }

    @Test
    public void returnAnItemFromTheOrderDetail() throws Exception {
        MyOrderActivity orders = MyOrderActivityTest.openOrders();
        View item = openDetailItem(orders, "D00009004");
        TextView action = (TextView) item.findViewById(R.id.order_action_tv);
        assertEquals("退货", action.getText().toString());
        action.performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(QuitGoodesActivity.class.getName(), next.getComponent().getClassName());
        final QuitGoodesActivity quit = Robolectric.buildActivity(QuitGoodesActivity.class, next).setup().get();
        // No reason: refused before sending.
        quit.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入退货原因", ShadowToast.getTextOfLatestToast());
        ((EditText) quit.findViewById(R.id.et_reason)).setText("颜色与图片不符");
        quit.findViewById(R.id.btn_commit).performClick();
        TestServers.waitFor(() -> quit.isFinishing());
        assertEquals("退货申请已提交", ShadowToast.getTextOfLatestToast());
        // The item now shows its return under way, and the order is listed under after-sales.
        View after = openDetailItem(orders, "D00009004");
        assertEquals("退货中", ((TextView) after.findViewById(R.id.item_status_tv)).getText().toString());
        MyOrderActivityTest.showTab(orders, R.id.ready_refunding);
        assertEquals("5", MyOrderActivityTest.state(orders, "D00009004"));
    }

    @Test
    public void askThePlatformToArbitrateARefusedReturn() throws Exception {
        final MyOrderActivity orders = MyOrderActivityTest.openOrders();
        MyOrderActivityTest.showTab(orders, R.id.ready_refunding);
        assertEquals("D00009005", orders.orders.get(0).getOrderno());
        View row = MyOrderActivityTest.row(orders, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_apply_for_return).getVisibility());
        row.findViewById(R.id.tv_apply_for_return).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(ApplyBDBActivity.class.getName(), next.getComponent().getClassName());
        final ApplyBDBActivity bdb = Robolectric.buildActivity(ApplyBDBActivity.class, next).setup().get();
        // Without a reason the server refuses.
        MyOrderActivityTest.findText(bdb.getWindow().getDecorView(), "申请服务").performClick();
        TestServers.waitFor(() -> !bdb.progressDialog.isShowing());
        ((EditText) bdb.findViewById(R.id.reasonEdit)).setText("商家拒绝退货，请平台处理");
        MyOrderActivityTest.findText(bdb.getWindow().getDecorView(), "申请服务").performClick();
        TestServers.waitFor(() -> "仲裁申请已提交".equals(MyOrderActivityTest.dialogText(ShadowDialog.getLatestDialog())));
        // Asked once: the item shows arbitration under way.
        View item = openDetailItem(orders, "D00009005");
        assertEquals("仲裁中", ((TextView) item.findViewById(R.id.item_status_tv)).getText().toString());
        assertTrue(item.findViewById(R.id.order_action_tv).getVisibility() != View.VISIBLE);
    }
}
