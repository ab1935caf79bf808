/*
 * Walks from the main screen's 我的 tab into the jewel box and adds a new piece. It opens
 * AddCollectionActivity, answers its picture picker with two real JPEG files, taps 下一步 and waits
 * for the upload toast. It then opens the first month in the box's year list. picture writes a
 * small bitmap to a temp file so the upload has readable image bytes; follow moves from each
 * screen to the one it started.
 */
package com.LANBEVIA.bdbconsumer.main.activity.jewelBox;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.SelectPicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The jewel box, adding a piece of my collection with pictures. */
@RunWith(RobolectricTestRunner.class)
public class JewelBoxActivityTest extends TestServers {

    /**
     * Compresses an 8 by 8 ARGB bitmap as JPEG at quality 90 into a temp file and returns its
     * path. The name is only the file's prefix.
     */
    private static String picture(String name) throws Exception {
        File file = File.createTempFile(name, ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void addPicturesToANewPieceUploadsThemAndTheBoxOpensMyCollection() throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // Idling the main looper lets the 我的 tab lay out before findText searches for 珠宝盒.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findText(main.getWindow().getDecorView(), "珠宝盒").getParent()).performClick();
        JewelBoxActivity box = follow(main, JewelBoxActivity.class);
        findText(box.getWindow().getDecorView(), "添加").performClick();
        final AddCollectionActivity add = follow(box, AddCollectionActivity.class);

        findText(add.getWindow().getDecorView(), "添加图片").performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(SelectPicActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture("ring"));
        chosen.add(picture("stone"));
        // Feeds the picker's result back as SelectPicActivity would, with the two paths in its
        // "list" extra.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", chosen));
        assertEquals(2, add.picAdapter.getCount());

        findText(add.getWindow().getDecorView(), "下一步").performClick();
        // String.valueOf turns a missing toast into "null" instead of failing. The wait ends when
        // the toast reports 2 uploads.
        TestServers.waitFor(() -> "上传图片：2".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, add.uploadedPaths.size());
        // Only the first entry is checked for a path containing /files/.
        assertEquals(true, add.uploadedPaths.get(0).contains("/files/"));

        ListView years = (ListView) box.findViewById(R.id.lv_jewel_year);
        // Builds the first year row and its month list from the adapters. Clicking month 0 starts
        // MyJewelCollectionActivity.
        View year = years.getAdapter().getView(0, null, years);
        ListView months = (ListView) year.findViewById(R.id.listview_jewelbox_month_title);
        months.performItemClick(months.getAdapter().getView(0, null, months), 0, 0);
        assertEquals(MyJewelCollectionActivity.class.getName(),
                shadowOf(box).getNextStartedActivity().getComponent().getClassName());
    }
}
