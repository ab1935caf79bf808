/*
 * Covers the after-sales flows against the test servers: returning an item from the order detail,
 * asking for arbitration of a refused return, and the return and delay-pay screens, which are
 * started directly with a "data" extra. openDetailItem goes from the order list to the first item
 * row of a detail screen. pickPictures answers a SelectPicActivity request with freshly written
 * PNG files. storedItem reads back the server's copy of an order's first item, and loadedDetail
 * builds the detail object those screens take. Each test checks what a screen shows, or keeps,
 * against what the server then returns for the same order.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean1;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.SelectPicActivity;

import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * After-sales — return an item from the order detail, ask the platform to arbitrate, with
 * pictures; the return and delay-pay screens that nothing in the app starts, started with their extra.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    /** Opens the detail of this order from the list of all orders; returns its first item's row. */
    static View openDetailItem(MyOrderActivity orders, String orderno) throws Exception {
        int position = 0;
        // This is a linear search with no bound; if the order is not listed, get throws
        // IndexOutOfBoundsException and the test fails there.
        while (!orderno.equals(orders.orders.get(position).getOrderno())) {
            position++;
        }
        // Clicks the row at that position with a null view. Robolectric does not launch the
        // started screen, so the intent is taken from the shadow and the detail activity is built
        // from it by hand.
        orders.orderListView.performItemClick(null, position, position);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        final ListView items = (ListView) detail.findViewById(R.id.lv_items);
        // Waits for the item list's adapter to be set, which marks the detail's items as loaded,
        // then builds row 0 straight from that adapter.
        TestServers.waitFor(() -> items.getAdapter() != null);
        return items.getAdapter().getView(0, null, items);
    }

    /** Answers the picker this screen started with one new picture file per name. */
    static void pickPictures(Activity screen, String... names) throws Exception {
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // Checks that the screen's last started activity is the picker, so a click that started
        // something else fails here rather than at the result.
        assertEquals(SelectPicActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<String>();
        for (String name : names) {
            // Each name becomes the prefix of a temp file, and a 4 by 4 ARGB PNG gives the upload
            // a real image to read.
            File picture = File.createTempFile(name, ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(picture.getAbsolutePath());
        }
        // Hands the absolute paths back under the "list" extra with RESULT_OK; for the names
        // "delay1" and "delay2" the list holds two paths in that order.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", picked));
    }

    /** The order's first item as the server now has it, asked through the app's HTTP layer. */
    static JSONObject storedItem(String orderno) throws Exception {
        // The one-slot array lets the anonymous callback pass the response out, since it can only
        // capture effectively final locals.
        final JSONObject[] answer = new JSONObject[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderno", orderno);
        params.put("token", "token-1");
        // Going through HttpApi builds and parses the request the way the app does. Only onSuccess
        // is overridden, so an answer that does not reach it never fills the slot, and the wait
        // below gets nothing.
        HttpApi.postJsonWithService("/interface/order/detail/query.shtml", params, "order",
                new JsonResponseCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        answer[0] = response;
                    }
                });
        TestServers.waitFor(() -> answer[0] != null);
        // Only item 0 of itemlist is returned; each test here acts on an order's first item.
        return answer[0].getJSONArray("itemlist").getJSONObject(0);
    }

    /** The order detail as its screen loaded it: the "data" extra of the return and delay-pay screens. */
    static OrderDetailBean1 loadedDetail(String orderno) throws Exception {
        // The order entity holds just its number, like the one the list passes under "orderno".
        // The detail screen loads the rest, and once orderDetail has its order, that same object
        // becomes the "data" extra of the return and delay-pay screens.
        OrderDetailBean.ListEntity order = new OrderDetailBean.ListEntity();
        order.setOrderno(orderno);
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderno", order)).setup().get();
        TestServers.waitFor(() -> detail.orderDetail.getOrder() != null);
        return detail.orderDetail;
    }

    /** The clickable text of this screen's button bar (the title may read the same). */
    static View button(Activity screen, String text) {
        // Searches the whole decor view for views showing this text and returns the first
        // clickable one, which skips a title with the same words; returns null if none is
        // clickable.
        ArrayList<View> found = new ArrayList<View>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isClickable()) {
                return view;
            }
        }
        return null;
    }

    /** The message bars this screen shows in its root layout. */
    static boolean showsMessage(LinearLayout root, String text) {
        // True when any view under the root shows this text.
        return findText(root, text) != null;
    }

    @Test
    public void returnAnItemFromTheOrderDetail() throws Exception {
        MyOrderActivity orders = MyOrderActivityTest.openOrders();
        View item = openDetailItem(orders, "D00009004");
        TextView action = (TextView) item.findViewById(R.id.order_action_tv);
        // Clicking the item's action starts QuitGoodesActivity; follow returns the screen that the
        // order list started.
        assertEquals("退货", action.getText().toString());
        action.performClick();
        final QuitGoodesActivity quit = follow(orders, QuitGoodesActivity.class);
        // No reason: refused before sending.
        quit.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入退货原因", ShadowToast.getTextOfLatestToast());
        ((EditText) quit.findViewById(R.id.et_reason)).setText("颜色与图片不符");
        quit.findViewById(R.id.btn_commit).performClick();
        // The screen finishing is the sign that the request succeeded; the toast is read only
        // after that.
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
        MyOrderActivityTest.showTab(orders, R.id.ready_complete);
        // position looks the order up in the completed tab's list, and row builds that row so its
        // buttons can be checked.
        View row = MyOrderActivityTest.row(orders, MyOrderActivityTest.position(orders, "D00009005"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_apply_for_return).getVisibility());
        row.findViewById(R.id.tv_apply_for_return).performClick();
        final ApplyBDBActivity bdb = follow(orders, ApplyBDBActivity.class);
        // The "add" cell of the picture grid picks a picture, which is uploaded at once.
        ((GridView) bdb.findViewById(R.id.picGridView)).performItemClick(null, 0, 0);
        pickPictures(bdb, "bdb");
        // Waits both for the path to be added and for the upload dialog to close. The kept path is
        // then a server URL containing "/files/", not the local temp path.
        TestServers.waitFor(() -> bdb.imagePaths.size() == 1 && !bdb.progressDialog.isShowing());
        assertTrue(bdb.imagePaths.get(0).contains("/files/"));
        // Without a reason the server refuses.
        findText(bdb.getWindow().getDecorView(), "申请服务").performClick();
        // Waiting for the refused request's dialog to close makes the second click below a fresh
        // request.
        TestServers.waitFor(() -> !bdb.progressDialog.isShowing());
        ((EditText) bdb.findViewById(R.id.reasonEdit)).setText("商家拒绝退货，请平台处理");
        findText(bdb.getWindow().getDecorView(), "申请服务").performClick();
        TestServers.waitFor(() -> "仲裁申请已提交".equals(MyOrderActivityTest.dialogText(ShadowDialog.getLatestDialog())));
        // The server keeps the uploaded picture with the request; asked once: the item shows arbitration under way.
        assertEquals(bdb.imagePaths.get(0), storedItem("D00009005").getString("bdbimgurl"));
        View item = openDetailItem(orders, "D00009005");
        assertEquals("仲裁中", ((TextView) item.findViewById(R.id.item_status_tv)).getText().toString());
        // With arbitration under way, the item offers no action.
        assertTrue(item.findViewById(R.id.order_action_tv).getVisibility() != View.VISIBLE);
    }

    @Test
    public void applyForAReturnWithAPicture() throws Exception {
        final ApplyReturnActivity apply = Robolectric.buildActivity(ApplyReturnActivity.class,
                new Intent().putExtra("data", loadedDetail("D00009004"))).setup().get();
        // The order number and the price on this screen come from the "data" extra.
        assertEquals("D00009004", ((TextView) apply.findViewById(R.id.orderNoView)).getText().toString());
        assertEquals("80.0", ((TextView) apply.findViewById(R.id.priceView)).getText().toString());
        // Without a reason the server refuses; the screen stays open for another try.
        button(apply, "申请退货").performClick();
        TestServers.waitFor(() -> !apply.progressDialog.isShowing());
        // The refusal appears as a message bar inside rootLayout, not as a toast.
        assertTrue(showsMessage(apply.rootLayout, "请输入退货原因"));
        // A picture from the grid's "add" cell is uploaded on submit, and its URL sent with the reason.
        ((GridView) apply.findViewById(R.id.picGridView)).performItemClick(null, 0, 0);
        pickPictures(apply, "ret");
        // After one pick imagePaths holds two entries, while ApplyBDBActivity's held one after its
        // pick, so this screen's list runs one longer than the pictures picked.
        assertEquals(2, apply.imagePaths.size());
        ((EditText) apply.findViewById(R.id.reasonEdit)).setText("有划痕");
        button(apply, "申请退货").performClick();
        TestServers.waitFor(() -> "退货申请已提交".equals(MyOrderActivityTest.dialogText(ShadowDialog.getLatestDialog())));
        JSONObject item = storedItem("D00009004");
        // imageList holds the URLs uploaded on submit, and its first one must match the revokeimg
        // that the server stored.
        assertEquals(apply.imageList.get(0), item.getString("revokeimg"));
        assertTrue(item.getString("revokeimg").contains("/files/"));
        assertEquals("有划痕", item.getString("revokemsg"));
    }

    @Test
    public void delayPayUploadsEveryPicture() throws Exception {
        final DelayPayActivity delay = Robolectric.buildActivity(DelayPayActivity.class,
                new Intent().putExtra("data", loadedDetail("D00009003"))).setup().get();
        assertEquals("D00009003", ((TextView) delay.findViewById(R.id.orderNoView)).getText().toString());
        // No pictures: nothing to send.
        findText(delay.getWindow().getDecorView(), "延期付款").performClick();
        // An empty chosenList shows that no upload ran.
        assertTrue(delay.chosenList.isEmpty());
        findText(delay.getWindow().getDecorView(), "添加图片").performClick();
        pickPictures(delay, "delay1", "delay2");
        // The adapter now counts the two picked pictures.
        assertEquals(2, delay.picAdapter.getCount());
        findText(delay.getWindow().getDecorView(), "延期付款").performClick();
        // The toast reports how many pictures were uploaded; waiting for 2 makes sure both uploads
        // ended before their URLs are checked.
        TestServers.waitFor(() -> "上传图片：2".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(delay.chosenList.get(0).contains("/files/") && delay.chosenList.get(1).contains("/files/"));
    }
}
