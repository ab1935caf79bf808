/*
 * Tests CollectorDetailActivity with product 1 and a missing product 999. It covers the product's
 * fields, the reviews by level, adding to the cart, the cart badge, buying, and the shop's related
 * products. openDetail builds the screen from the intent a product list would send, then waits
 * until either the product or an error view has loaded. clickForMessage taps a control and returns
 * the text of the dialog that reports the server's answer.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A product's detail and reviews; adding it to the cart, and the cart badge. */
@RunWith(RobolectricTestRunner.class)
public class CollectorDetailActivityTest extends TestServers {

    /** The intent a product list's item click (GoodesItemClickListener) starts the detail with. */
    static Intent detailIntent(String id) {
        // Only procode varies between tests; the code, name and type extras are fixed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectorDetailActivity.class);
        intent.putExtra("procode", id);
        intent.putExtra("code", "G0001");
        intent.putExtra("proname", "示例商品");
        intent.putExtra("type", "1");
        return intent;
    }

    static CollectorDetailActivity openDetail(String id) throws Exception {
        final CollectorDetailActivity detail = Robolectric.buildActivity(CollectorDetailActivity.class,
                detailIntent(id)).setup().get();
        // Ends on either result: lotDetail gains an id when the product exists, and the error view
        // lands in footerLayout when it does not.
        TestServers.waitFor(() -> detail.lotDetail.getId() != null || detail.footerLayout.getChildCount() > 0);
        return detail;
    }

    /** Taps the view and waits for the dialog that tells the server's answer; returns its text. */
    static String clickForMessage(final CollectorDetailActivity detail, int id) throws Exception {
        // The dialog seen before the tap is kept, so the wait can tell when a new one has
        // appeared.
        final Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(id).performClick();
        // The progress dialog shown during the request is also new, so it is excluded and the wait
        // ends on the answer dialog.
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() != detail.progressDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvLoading)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheProductAndItsReviewsByLevel() throws Exception {
        final CollectorDetailActivity detail = openDetail("1");
        assertEquals("示例商品", text(detail, R.id.tv_goodes_name));
        // The price is shown with one decimal place and the currency on both sides.
        assertEquals("¥100.0元", text(detail, R.id.tv_broname));
        assertEquals("示例商品的描述", text(detail, R.id.tv_desc));
        assertEquals("示例店铺", text(detail, R.id.tv_store_name));
        assertEquals("评论（1条)", text(detail, R.id.tab_comment));
        assertEquals("好评（1）", text(detail, R.id.tv_goodcount));
        assertEquals(1, detail.bannerImages.size());

        detail.findViewById(R.id.tab_comment).performClick();
        TestServers.waitFor(() -> detail.commentAdapter != null);
        assertEquals(1, detail.commentAdapter.getCount());
        assertEquals(View.GONE, detail.promoText.getVisibility());

        // The adapter is set to null so the wait below sees it rebuilt for the media tab, not left
        // over from the comment tab.
        detail.commentAdapter = null;
        detail.findViewById(R.id.media).performClick();
        TestServers.waitFor(() -> detail.commentAdapter != null);
        // There are no middle reviews, so the list is empty and the promo text shows instead.
        assertEquals(0, detail.commentAdapter.getCount());
        assertEquals(View.VISIBLE, detail.promoText.getVisibility());

        // 同类拍品 lists goods of the product's material (翡翠), whose 筛选 opens the filter list.
        findText(detail.getWindow().getDecorView(), "同类拍品").performClick();
        GoodesListFromDetActivity same = follow(detail, GoodesListFromDetActivity.class);
        findText(same.getWindow().getDecorView(), "筛选").performClick();
        assertTrue(window(R.id.lv_option).isShown());
    }

    @Test
    public void unknownProductShowsTheServersMessage() throws Exception {
        CollectorDetailActivity detail = openDetail("999");
        assertNull(detail.lotDetail.getId());
        assertEquals("商品不存在", ((TextView) detail.footerLayout.getChildAt(0).findViewById(R.id.tv_msg))
                .getText().toString());
    }

    @Test
    public void addToCartRaisesTheBadgeAndTheBadgeOpensTheCart() throws Exception {
        logIn();
        final CollectorDetailActivity detail = openDetail("1");
        // The badge is hidden while the cart is empty; waiting on that makes sure the first add
        // starts from zero.
        TestServers.waitFor(() -> detail.titleText.getVisibility() == View.GONE);

        assertEquals("加入购物车成功", clickForMessage(detail, R.id.tv_shopcar));
        // The badge is read when the screen opens, so a new detail screen is needed to see the
        // count.
        final CollectorDetailActivity again = openDetail("1");
        TestServers.waitFor(() -> "1".equals(again.titleText.getText().toString()));
        assertEquals(View.VISIBLE, again.titleText.getVisibility());

        again.findViewById(R.id.tv_title).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(ShopCarActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theQuantityShownIsAddedToTheCartAndBought() throws Exception {
        logIn();
        final CollectorDetailActivity detail = openDetail("1");
        findText(detail.getWindow().getDecorView(), "加").performClick();
        // One tap on the plus control raises the quantity from 1 to 2.
        assertEquals("2", text(detail, R.id.tv_num));
        assertEquals("加入购物车成功", clickForMessage(detail, R.id.tv_shopcar));
        // The cart row holds the quantity shown on the detail screen, not one unit.
        assertEquals("2", ((TextView) ShopCarActivityTest.row(ShopCarActivityTest.openCart(null))
                .findViewById(R.id.text_num)).getText().toString());

        detail.findViewById(R.id.tv_payment).performClick();
        TestServers.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        OrderCommitActivity order = follow(detail, OrderCommitActivity.class);
        // 2 units at 100.0 each make 200.0.
        assertEquals("200.0元", ((TextView) order.findViewById(R.id.tv_totalGinseng)).getText().toString());
    }

    @Test
    public void cartNeedsLoginAndStock() throws Exception {
        CollectorDetailActivity guest = openDetail("1");
        guest.findViewById(R.id.tv_shopcar).performClick();
        // A guest gets a dialog without any request being made, so the progress dialog never
        // shows.
        assertEquals("你还没有登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(!guest.progressDialog.isShowing());

        logIn();
        final CollectorDetailActivity detail = openDetail("1");
        // The seeded stock is 5: five adds go in, the sixth is refused with the server's message.
        for (int i = 0; i < 5; i++) {
            assertEquals("加入购物车成功", clickForMessage(detail, R.id.tv_shopcar));
        }
        assertEquals("库存不足", clickForMessage(detail, R.id.tv_shopcar));
        // After five adds of the same product the badge still shows 1, so it counts cart entries
        // rather than units.
        final CollectorDetailActivity again = openDetail("1");
        TestServers.waitFor(() -> "1".equals(again.titleText.getText().toString()));
    }

    @Test
    public void anotherProductOfTheShopOpensInItsOwnDetailAndGoesToTheCart() throws Exception {
        logIn();
        final CollectorDetailActivity detail = openDetail("1");
        detail.findViewById(R.id.tab_store).performClick();
        TestServers.waitFor(() -> detail.relatedGrid.getAdapter() != null);
        assertEquals(2, detail.relatedGrid.getAdapter().getCount());
        detail.relatedGrid.performItemClick(null, 0, 0);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CollectorDetailFromDeActivity.class.getName(), next.getComponent().getClassName());

        // The intent the grid click started is used directly to build the next screen.
        final CollectorDetailFromDeActivity other = Robolectric.buildActivity(CollectorDetailFromDeActivity.class, next)
                .setup().get();
        final TextView name = (TextView) other.findViewById(R.id.detail_commodity_name);
        TestServers.waitFor(() -> "翡翠手镯".equals(name.getText().toString()));
        other.findViewById(R.id.detail_pre_btn).performClick();
        // Each condition guards the next against null: a dialog exists, it has a tvLoading view,
        // and that view shows the success text.
        TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvLoading) != null
                && "加入购物车成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvLoading))
                .getText().toString()));
        final CollectorDetailActivity again = openDetail("1");
        // Only the other product is in the cart, so the badge shows 1.
        TestServers.waitFor(() -> "1".equals(again.titleText.getText().toString()));
    }
}
