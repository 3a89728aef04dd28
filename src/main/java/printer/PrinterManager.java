package printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import app.dal.loader.DexLoader;
import app.dal.loader.Printer;
import app.utils.BitmapUtils;

/**
 * The built-in printer of the PAX terminal, over the device library that BasicClass loads at
 * start-up (DexLoader). A screen asks getStatus first (1 ready, 0 no paper, 2 printing error),
 * calls initPrinter, then sends the receipt line by line; every print call is printed at once, in
 * the order the calls come, as nothing closes a receipt. Text lines are 32 characters wide, the
 * width of the receipts' dashed rules.
 */
public class PrinterManager {

    /** Status for the screens: the printer is ready. */
    private static final int READY = 1;
    /** Status for the screens: the paper is out. */
    private static final int NO_PAPER = 0;
    /** Status for the screens: any other fault. */
    private static final int ERROR = 2;

    /** Characters on a line of normal-size text. */
    private static final int LINE_WIDTH = 32;

    /**
     * Charset handed to printStr with every line, so the device library encodes the text as UTF-8.
     */
    private static final String CHARSET = "UTF-8";

    /**
     * One instance for the whole app; it holds no state of its own, since every call looks the
     * printer up again.
     */
    private static final PrinterManager INSTANCE = new PrinterManager();

    private PrinterManager() {
    }

    public static PrinterManager getInstance() {
        return INSTANCE;
    }

    /** The device's printer; throws while the device library is not loaded. */
    private Printer printer() {
        // The printer is looked up on every call rather than cached, so a library loaded after
        // this class still works; until it loads, every public method throws.
        DexLoader.Dal dal = DexLoader.getInstance().getDal();
        if (dal == null) {
            throw new IllegalStateException("The printer library is not loaded");
        }
        return dal.getPrinter();
    }

    /** 1 when the printer is ready, 0 when it is out of paper, 2 for any other device status. */
    public int getStatus() {
        // Any device status besides these two, including ones added later, reads as ERROR (2).
        int status = printer().getStatus();
        if (status == Printer.OK) {
            return READY;
        }
        if (status == Printer.OUT_OF_PAPER) {
            return NO_PAPER;
        }
        return ERROR;
    }

    /** Clears what an earlier job left in the printer, before a new receipt. */
    public void initPrinter() {
        printer().init();
    }

    /**
     * Prints one line of text. Size 1 is normal type and 2 double width and height. With asIs the
     * text is printed as given, from the margin (screens pad it with spaces themselves); without
     * it the text is centred on the line.
     */
    public void printText(String text, int size, boolean asIs) {
        Printer printer = printer();
        // Any size above 1 prints doubled; 1, 0 and negatives print normal type.
        boolean doubled = size > 1;
        // Both sizes are set on every call, so a doubled line never carries over into the next
        // normal one.
        printer.setDoubleWidth(doubled, doubled);
        printer.setDoubleHeight(doubled, doubled);
        // Doubled type fits half as many characters, so centring uses 16 rather than 32.
        String line = asIs ? text : centre(text, doubled ? LINE_WIDTH / 2 : LINE_WIDTH);
        // The newline ends the line, so each call prints exactly one line.
        printer.printStr(line + "\n", CHARSET);
        // Starts the job at once; nothing is buffered between calls.
        printer.start();
    }

    /** Prints one line of normal-size text, as given or centred as printText does. */
    public void printLine(String text, boolean asIs) {
        printText(text, 1, asIs);
    }

    /** Prints one line of normal-size text, centred. */
    public void printLine(String text) {
        printText(text, 1, false);
    }

    /**
     * Prints an image given as BitmapUtils.toBytes made it (the GS v 0 raster command) with the
     * bitmap's width and height.
     */
    public void printImage(byte[] data, int width, int height) {
        // Each row is padded to whole bytes: width 384 gives 48 bytes, width 10 gives 2.
        int bytesPerRow = (width + 7) / 8;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Skips the raster header, then finds the byte holding pixel x of row y.
                int b = data[BitmapUtils.HEADER_LENGTH + y * bytesPerRow + x / 8];
                // The leftmost pixel is the high bit: x = 0 tests 0x80, and x = 9 tests 0x40 of
                // the row's second byte.
                boolean dot = (b & (0x80 >> (x % 8))) != 0;
                pixels[y * width + x] = dot ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        Printer printer = printer();
        printer.printBitmap(bitmap);
        printer.start();
    }

    /** Prints a drawable of the app (the receipt logo); one that cannot be decoded is logged. */
    public void printLogo(int drawableId, Context context) {
        // decodeResource gives null for a resource it cannot decode; nothing is printed then.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        if (bitmap == null) {
            Log.e("Print Photo error", "the file isn't exists");
            return;
        }
        Printer printer = printer();
        printer.printBitmap(bitmap);
        printer.start();
    }

    /** The text with spaces before it that centre it on a line of the given width. */
    private static String centre(String text, int width) {
        // "TOTAL" on 32 gives (32 - 5) / 2 = 13 spaces; an odd leftover puts the text one place
        // left. Text longer than the width gets no padding and is not cut.
        int pad = (width - text.length()) / 2;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < pad; i++) {
            line.append(' ');
        }
        return line.append(text).toString();
    }
}
