package app.utils;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void packsDarkOpaqueDotsLeftmostFirstWithEachRowPaddedToAByte() {
        // 10 dots wide: two bytes a row, the second holding two dots and six of padding.
        Bitmap logo = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.WHITE);
        logo.setPixel(0, 0, Color.BLACK);
        logo.setPixel(9, 0, Color.rgb(100, 100, 100));    // dark grey prints
        logo.setPixel(1, 1, Color.argb(200, 0, 0, 0));     // mostly opaque black prints
        logo.setPixel(2, 1, Color.argb(60, 0, 0, 0));      // nearly transparent stays paper
        logo.setPixel(3, 1, Color.rgb(200, 200, 200));     // light grey stays paper

        assertArrayEquals(new byte[] {
                0x1D, 0x76, 0x30, 0x00, 2, 0, 2, 0,
                (byte) 0x80, 0x40,
                0x40, 0x00,
        }, BitmapUtils.toBytes(logo));
    }
}
