/*
 * Evaluates the received order D00009004. openEvaluate reaches the screen through the evaluate
 * button of that order's row in my orders. The test fills the first item's comment, answers the
 * picture picker with one PNG, waits for the upload and submits. A second evaluate screen, opened
 * directly by order number, then shows the server refusing a second evaluation.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.SelectPicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Evaluate a received order with stars, text and a picture. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        logIn();
    }

    /** Opens the evaluate screen from the "evaluate" button of the received order's row. */
    static EvaluateActivity openEvaluate() throws Exception {
        MyOrderActivity orders = MyOrderActivityTest.openOrders();
        int position = 0;
        // This search has no bound; if the order is missing, get throws and the test fails.
        while (!"D00009004".equals(orders.orders.get(position).getOrderno())) {
            position++;
        }
        View row = MyOrderActivityTest.row(orders, position);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_okPrice).getVisibility());
        row.findViewById(R.id.tv_okPrice).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        final EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, next).setup().get();
        // The screen fills items from its own load, and this order is expected to have exactly one
        // item.
        TestServers.waitFor(() -> evaluate.items.size() == 1);
        return evaluate;
    }

    static View itemRow(EvaluateActivity evaluate) {
        ListView list = (ListView) evaluate.findViewById(R.id.evaluateList);
        // Builds row 0 straight from the list's adapter, without a layout pass.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void evaluateWithTextAndPicture() throws Exception {
        final EvaluateActivity evaluate = openEvaluate();
        View row = itemRow(evaluate);
        ((EditText) row.findViewById(R.id.commentInput)).setText("做工很好");
        // The "add" cell of the picture grid asks SelectPicActivity for pictures.
        GridView grid = (GridView) row.findViewById(R.id.grid);
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(evaluate).getNextStartedActivity();
        assertEquals(SelectPicActivity.class.getName(), pick.getComponent().getClassName());
        File picture = File.createTempFile("eva", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(picture.getAbsolutePath());
        shadowOf(evaluate).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", picked));
        // Uploaded pictures are kept per item under its procode. One entry there marks the upload
        // as done, and that entry is the server URL, not the temp path.
        final String procode = evaluate.items.get(0).getProcode();
        TestServers.waitFor(() -> evaluate.picsByProcode.get(procode).size() == 1);
        assertTrue(evaluate.picsByProcode.get(procode).get(0).contains("/files/"));

        findText(evaluate.getWindow().getDecorView(), "提交评价").performClick();
        TestServers.waitFor(() -> "评价成功".equals(MyOrderActivityTest.dialogText(ShadowDialog.getLatestDialog())));
        // Evaluated: the order is done and can't be evaluated twice.
        final EvaluateActivity again = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra("orderno", "D00009004")).setup().get();
        TestServers.waitFor(() -> again.items.size() == 1);
        ((EditText) itemRow(again).findViewById(R.id.commentInput)).setText("再评一次");
        // The server's refusal comes back in the same dialog view as the earlier success, so
        // dialogText reads both.
        findText(again.getWindow().getDecorView(), "提交评价").performClick();
        TestServers.waitFor(() -> "订单状态已改变，不能操作".equals(MyOrderActivityTest.dialogText(ShadowDialog.getLatestDialog())));
    }
}
