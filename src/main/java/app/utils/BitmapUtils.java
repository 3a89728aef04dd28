package app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a bitmap (a receipt logo) into the bytes a thermal printer takes: the ESC/POS raster
 * command GS v 0 ({@code 1D 76 30 00 xL xH yL yH}) followed by the image, one bit a dot, eight
 * dots a byte with the leftmost dot in the top bit, each row padded to a whole byte. A dot is
 * printed (bit 1) when its pixel is dark: mostly opaque and of luminance below one half; white
 * and transparent pixels are left as paper. {@code printer.PrinterManager.printImage} takes these
 * bytes with the bitmap's width and height.
 */
public final class BitmapUtils {

    /** Length of the GS v 0 header before the dot rows. */
    public static final int HEADER_LENGTH = 8;

    private BitmapUtils() {
    }

    /** The GS v 0 raster command for the bitmap, header first, then the packed dot rows. */
    public static byte[] toBytes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each row rounds up to whole bytes. A width of 200 gives 25 bytes and 201 gives 26, with
        // the last byte's unused bits left 0.
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[HEADER_LENGTH + bytesPerRow * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        // Width in bytes and height in dots are written little-endian. A height of 300 (0x12C)
        // gives yL 0x2C and yH 0x01.
        data[4] = (byte) (bytesPerRow & 0xFF);
        data[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        data[6] = (byte) (height & 0xFF);
        data[7] = (byte) ((height >> 8) & 0xFF);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            // Reading one row at a time keeps the pixel buffer at width ints.
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            int offset = HEADER_LENGTH + y * bytesPerRow;
            for (int x = 0; x < width; x++) {
                if (isDark(row[x])) {
                    // Dot x goes into byte x / 8 at bit 7 - x % 8. For example, x = 10 sets 0x20
                    // in the row's second byte.
                    data[offset + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }

    /** True when the pixel is printed: alpha at least 128 and luminance below 128. */
    private static boolean isDark(int color) {
        if (Color.alpha(color) < 128) {
            return false;
        }
        // The integer weights 299, 587 and 114 add up to 1000. Mid-grey (128, 128, 128) gives 128,
        // which counts as not dark.
        int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return luminance < 128;
    }
}
