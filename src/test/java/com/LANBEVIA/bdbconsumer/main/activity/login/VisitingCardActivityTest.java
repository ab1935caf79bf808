/*
 * Checks the QR business card after a real login. The login stores the card image URL under
 * "codeurl", the 我的名片 row opens VisitingCardActivity, and the test waits for the image loader to
 * replace its placeholder. It then fetches the same PNG and decodes it with ZXing to confirm it
 * encodes the account's phone number.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import static com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivityTest.login;
import static com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivityTest.openLogin;
import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * My QR business card, from the 我的 tab's row 我的名片. It shows what the login stored:
 * the nickname and the card image at "codeurl", a QR code of the account that the server renders.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitingCardActivityTest extends TestServers {

    @Test
    public void cardShowsTheLoggedInUser() throws Exception {
        LoginActivity screen = openLogin();
        login(screen, "13800000000", "123456");
        TestServers.waitFor(screen::isFinishing);
        // The stub server names the card after the user id, so user 1 gets a URL ending in
        // "/files/card_1.png".
        assertTrue(prefs().getString("codeurl", "").endsWith("/files/card_1.png"));

        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findText(main.getWindow().getDecorView(), "我的名片").getParent()).performClick();
        VisitingCardActivity card = follow(main, VisitingCardActivity.class);
        // The nickname shown is the seeded user's, taken from the login.
        assertEquals("测试用户", ((TextView) card.findViewById(R.id.card_nickname)).getText().toString());
        // The image loader shows its placeholder until the card's PNG has been loaded and decoded.
        final Bitmap placeholder = ((BitmapDrawable) card.getResources().getDrawable(R.drawable.image_placeholder_def)).getBitmap();
        final ImageView image = (ImageView) card.findViewById(R.id.card_avatar);
        // A reference comparison is enough here: the wait only needs the drawable to stop holding
        // the placeholder's bitmap.
        TestServers.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap() != placeholder);

        // The PNG is fetched again from the URL with ImageIO, independently of the app's image
        // loader.
        BufferedImage png = ImageIO.read(new URL(prefs().getString("codeurl", "")));
        // getRGB fills a packed ARGB array row by row, with the scan width equal to the image
        // width, in the layout RGBLuminanceSource expects.
        int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white for the QR reader, and the
        // decoded text must be the phone number.
        assertEquals("13800000000", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }
}
