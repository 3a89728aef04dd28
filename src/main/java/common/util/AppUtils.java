package common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.model.DonationType;
import printer.BluetoothPrinter;
import printer.PrinterManager;
import printer.ReceiptRenderer;

/**
 * The small helpers the screens share: toasts, the message dialog builder, toolbar titles,
 * intent extras, the network check, text building and the rows of a Bluetooth receipt drawn on a
 * {@link ReceiptRenderer}.
 */
public final class AppUtils {

    private AppUtils() {
    }

    // ---- toasts ----

    /**
     * Shows the string resource as a toast. The text is read through the first context, the
     * toast is shown on the second.
     */
    public static void showToast(Context context, int resId, Context toastContext, int length) {
        // length is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). Callers pass the plain
        // numbers.
        Toast.makeText(toastContext, context.getResources().getString(resId), length).show();
    }

    /** Shows the fragment's string resource as a toast on the given context. */
    public static void showToast(Fragment fragment, int resId, Context toastContext, int length) {
        // fragment.getString needs the fragment to be attached to its host.
        Toast.makeText(toastContext, fragment.getString(resId), length).show();
    }

    /** Shows the text as a toast on the fragment's activity. */
    public static void showToast(Fragment fragment, String text, int length) {
        Toast.makeText(fragment.getActivity(), text, length).show();
    }

    // ---- dialogs ----

    /** A dialog builder on the context with the message already set. */
    public static AlertDialog.Builder createAlertBuilder(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        return builder;
    }

    /**
     * Gives the button the text colour resource and returns the dialog's button {@code which},
     * so that a nested call styles a second button.
     */
    public static Button styleDialogButton(Context context, int colorRes, Button button,
                                           androidx.appcompat.app.AlertDialog dialog, int which) {
        // Returning the next button lets one call style a button while fetching another for an
        // outer call.
        button.setTextColor(context.getResources().getColor(colorRes));
        return dialog.getButton(which);
    }

    /** Shows the helper's error dialog on the activity and logs the exception under the tag. */
    public static void logError(DialogHelper dialogHelper, Activity activity, Exception e, String tag) {
        dialogHelper.showErrorDialog(activity);
        // Only the exception's toString is logged, without its stack trace.
        Log.e(tag, e.toString());
    }

    // ---- toolbar and views ----

    /** Sets the string resource as the view's text. */
    public static void setTextResource(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }

    /** Sets the fragment's string resource as the view's text. */
    public static void setTextResource(Fragment fragment, int resId, TextView view) {
        view.setText(fragment.getString(resId));
    }

    /** Sets the toolbar title from the resource and returns the named shared preferences. */
    public static SharedPreferences getPreferences(Context context, int titleRes, TextView titleView,
                                                   String prefsName, int mode) {
        titleView.setText(context.getResources().getString(titleRes));
        // Mode 0 is MODE_PRIVATE.
        return context.getSharedPreferences(prefsName, mode);
    }

    /** Sets the toolbar title from the resource and returns the signed-in agent's session. */
    public static UserPrefs setupToolbar(Context context, int titleRes, TextView titleView,
                                         Context prefsContext) {
        titleView.setText(context.getResources().getString(titleRes));
        return new UserPrefs(prefsContext);
    }

    /** Sets the toolbar title text and returns the signed-in agent's session. */
    public static UserPrefs setupToolbar(TextView titleView, String title, Context context) {
        titleView.setText(title);
        return new UserPrefs(context);
    }

    /** Sets the text colour resource on the view. */
    public static void applyTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }

    /** Sets the background colour resource on the view. */
    public static void applyBackgroundColor(Context context, int colorRes, TextView view) {
        view.setBackgroundColor(context.getResources().getColor(colorRes));
    }

    /** Gives the list a linear layout manager with the orientation and order given. */
    public static void setupRecycler(Context context, int orientation, boolean reverseLayout,
                                     RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, reverseLayout));
    }

    // ---- intents and lists ----

    /** Puts the string resource into the intent under the key. */
    public static void putStringExtra(Context context, int resId, Intent intent, String key) {
        intent.putExtra(key, context.getResources().getString(resId));
    }

    /**
     * Puts the string resource into the intent under the key and sets the flags; the caller
     * starts the intent.
     */
    public static void startActivityWithTitle(Context context, int resId, Intent intent, String key,
                                              int flags) {
        intent.putExtra(key, context.getResources().getString(resId));
        // setFlags replaces any flags already on the intent, unlike addFlags. The intent is not
        // started here.
        intent.setFlags(flags);
    }

    /** Adds the fragment's string resource to the list. */
    public static void addString(Fragment fragment, int resId, List<String> list) {
        list.add(fragment.getString(resId));
    }

    /** Names the donation type from the fragment's string resource and gives it its id. */
    public static void setupDonationType(Fragment fragment, int nameRes, DonationType type, String id) {
        type.setName(fragment.getString(nameRes));
        type.setId(id);
    }

    /** Adds the finished type to the list and returns a new one to fill. */
    public static DonationType nextDonationType(List<DonationType> types, DonationType done) {
        // The finished object is added by reference. The caller must fill the returned one next,
        // or later changes would alter the entry already in the list.
        types.add(done);
        return new DonationType();
    }

    // ---- checks ----

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the device has a connected network, asked through the fragment's activity. */
    public static boolean isNetworkAvailable(Fragment fragment) {
        return isNetworkAvailable(fragment.getActivity());
    }

    /** Whether the built-in printer has paper: its status 0 means no paper. */
    public static boolean hasPaper(Fragment fragment) {
        // Any status other than 0 counts as having paper.
        return PrinterManager.getInstance().getStatus() != 0;
    }

    // ---- text ----

    /** A new builder holding the text, for a label that a value is appended to. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /** The text as a plain string. */
    public static String builderOf(String text) {
        return new StringBuilder().append(text).toString();
    }

    /** The text built so far with the character of the source at the index appended. */
    public static String appendCharAt(String source, int index, CharSequence built) {
        return new StringBuilder(built).append(source.charAt(index)).toString();
    }

    /** The builder with the value and the suffix appended, as a string. */
    public static String concat(StringBuilder builder, String value, String suffix) {
        // This appends to the caller's builder, so reusing the builder carries the earlier text
        // into the next string.
        return builder.append(value).append(suffix).toString();
    }

    /** The builder with the amount and the suffix appended, as a string. */
    public static String appendAmount(StringBuilder builder, Double amount, String suffix) {
        // The Double appends in Java's default form, such as 12.5 or 100.0, with no rounding. A
        // null amount appends "null".
        return builder.append(amount).append(suffix).toString();
    }

    /** The label followed by the value. */
    public static String formatLabel(String label, String value) {
        return label + value;
    }

    /** The date in the given format. */
    public static String formatDate(Date date, SimpleDateFormat format) {
        // SimpleDateFormat is not thread-safe, so a format shared between threads has to be kept
        // to one thread at a time.
        return format.format(date);
    }

    // ---- receipt drawing ----

    /**
     * Draws the label and value as one right-aligned row at y and returns the y of the next row,
     * {@code next + step}.
     */
    public static int drawLabelValue(CharSequence label, String value, ReceiptRenderer renderer,
                                     int y, int next, int step) {
        // y places this row, while the returned value is built from next and step and ignores y.
        // With next 100 and step 30 it returns 130.
        renderer.drawTextRight(label.toString() + value, y);
        return next + step;
    }

    /**
     * Draws the row as {@link #drawLabelValue} does, then the separator centred on the next row,
     * and returns the y below the separator.
     */
    public static int drawRowWithSeparator(CharSequence label, String value, ReceiptRenderer renderer,
                                           int y, int next, int step, String separator,
                                           int separatorStep) {
        int separatorY = drawLabelValue(label, value, renderer, y, next, step);
        // With next 100, step 30 and separatorStep 20, the separator is drawn at 130 and the call
        // returns 150.
        renderer.drawTextCentered(separator, separatorY);
        return separatorY + separatorStep;
    }

    /**
     * Prints the page drawn so far on the Bluetooth printer and returns a fresh renderer for the
     * next page; the caller sets up its canvas.
     */
    public static ReceiptRenderer newPage(ReceiptRenderer page, BluetoothPrinter printer) {
        // The page prints before the fresh renderer is made. If printing throws, no new page is
        // returned.
        printer.printBitmap(page.getBitmap());
        return new ReceiptRenderer();
    }

    /**
     * The x of a logo: the centre less the drawable's width divided by {@code widthDivisor}, all
     * divided by {@code divisor}.
     */
    public static int getImageX(Drawable drawable, int widthDivisor, int center, int divisor) {
        // This uses integer division. With center 192, width 120, widthDivisor 2 and divisor 1, it
        // gives (192 - 60) / 1 = 132.
        return (center - drawable.getIntrinsicWidth() / widthDivisor) / divisor;
    }

    /** The drawable's height divided by {@code heightDivisor}, plus the offset. */
    public static int getImageY(Drawable drawable, int heightDivisor, int offset) {
        // With height 80, heightDivisor 2 and offset 10, it gives 50.
        return drawable.getIntrinsicHeight() / heightDivisor + offset;
    }
}
