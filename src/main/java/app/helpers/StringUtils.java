package app.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers for the receipts: today's date and the time of printing, and the reversal of
 * left-to-right text (numbers, web addresses, Latin names) for the built-in printer, which lays
 * every line out right to left.
 */
public class StringUtils {

    /** Today's date, e.g. "2024-03-01". */
    public String getCurrentDate() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; Locale.US keeps
        // Western digits whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The time of day in hours and minutes, e.g. "14:05". */
    public String getCurrentTimestamp() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }

    /** The text with its characters in reverse order; "0123" gives "3210". */
    public String reverse(String text) {
        // Surrogate pairs stay in order; a null text throws.
        return new StringBuilder(text).reverse().toString();
    }

    /** True when any character of the text is in the Arabic block. */
    public boolean containsArabic(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only the basic Arabic block counts; presentation forms outside it count as not
            // Arabic.
            if (c >= '\u0600' && c <= '\u06FF') {
                return true;
            }
        }
        return false;
    }

    /** The text without its digits; "Cairo 02" gives "Cairo ". */
    public String removeDigits(String text) {
        return text.replaceAll("[0-9]", "");
    }
}
