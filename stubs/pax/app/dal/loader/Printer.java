/*
 * Stand-in for the PAX built-in printer (see DexLoader). Lines and bitmaps are queued by the
 * print calls and move to the printed record when start() runs, as on the device, where nothing
 * leaves the printer before start.
 */
package app.dal.loader;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class Printer {

    /** Status codes as the device reports them. */
    public static final int OK = 0;
    public static final int BUSY = 1;
    public static final int OUT_OF_PAPER = 2;

    private final List<String> queued = new ArrayList<>();
    private final List<String> printed = new ArrayList<>();
    private final List<Bitmap> printedBitmaps = new ArrayList<>();
    private final List<Bitmap> queuedBitmaps = new ArrayList<>();
    private int status = OK;

    public synchronized void init() {
        queued.clear();
        queuedBitmaps.clear();
    }

    public synchronized void printStr(String text, String charset) {
        queued.add(text);
    }

    public synchronized void printBitmap(Bitmap bitmap) {
        queuedBitmaps.add(bitmap);
        queued.add("[bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]");
    }

    /** Double-width type for ASCII and for local (Arabic) characters; the record keeps text only. */
    public synchronized void setDoubleWidth(boolean isAscDouble, boolean isLocalDouble) {
    }

    /** Double-height type for ASCII and for local (Arabic) characters; the record keeps text only. */
    public synchronized void setDoubleHeight(boolean isAscDouble, boolean isLocalDouble) {
    }

    /**
     * The pixel count is ignored here, and each step records one empty line; the device feeds
     * paper by that many pixels.
     */
    public synchronized void step(int pixels) {
        queued.add("");
    }

    /** Prints what was queued and answers the device status. */
    public synchronized int start() {
        if (status == OK) {
            printed.addAll(queued);
            printedBitmaps.addAll(queuedBitmaps);
        }
        queued.clear();
        queuedBitmaps.clear();
        return status;
    }

    public synchronized int getStatus() {
        return status;
    }

    /** What the device is made to report, as a run sets it up (paper out, busy). */
    public synchronized void setStatus(int status) {
        this.status = status;
    }

    /** Every line printed so far, bitmaps as "[bitmap WxH]". */
    public synchronized List<String> getPrinted() {
        return new ArrayList<>(printed);
    }

    public synchronized List<Bitmap> getPrintedBitmaps() {
        return new ArrayList<>(printedBitmaps);
    }

    public synchronized void clearPrinted() {
        printed.clear();
        printedBitmaps.clear();
    }
}
