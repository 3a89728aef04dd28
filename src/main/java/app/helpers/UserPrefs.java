package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in agent's session, kept in the "userinfo" shared preferences: user id, token,
 * center name and credit, the sign-in and SMS-confirmation state, and the push token. The user id
 * "x" means that nobody is signed in. The printer setting lives apart, in "printer_shared".
 */
public class UserPrefs {
    /** The user id stored while nobody is signed in. */
    public static final String NO_USER = "x";

    public final Context context;
    public final String prefName = "userinfo";
    public final String userIdKey = "userid";
    public final String tokenKey = "usertoken";
    /** The agent's center name, printed on the receipts. */
    public final String userNameKey = "userName";
    public final String creditKey = "credit";
    /** "Yes" or "NoNeed" once signed in; "No" while the SMS code is awaited. */
    public final String confirmedKey = "confirmed";
    public final String confirmCodeKey = "confirmCode";
    /** The IP record that the server gave at sign-in, sent again with the SMS code. */
    public final String emailKey = "ipRecord";
    /** The center id that the server gave at sign-in, sent again with the SMS code. */
    public final String terminalIdKey = "centerId";
    public final String accountKey = "account";
    public final String fireBaseTokenKey = "fireBaseToken";
    public final String sendFireBaseTokenKey = "sendFireBaseToken";

    public UserPrefs(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        // Mode 0 is MODE_PRIVATE.
        return context.getSharedPreferences(prefName, 0);
    }

    private void putString(String key, String value) {
        // apply() writes to disk in the background; a read right after already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    /** The signed-in user's id, or "x" when nobody is signed in. */
    public String getUserId() {
        // A missing id gives "x", so a fresh install counts as signed out.
        return preferences().getString(userIdKey, NO_USER);
    }

    public String getToken() {
        return preferences().getString(tokenKey, "");
    }

    /** The center name printed on the receipts. */
    public String getUserName() {
        return preferences().getString(userNameKey, "");
    }

    public String getCredit() {
        // Credit is kept as text, and is "0" until stored.
        return preferences().getString(creditKey, "0");
    }

    /** "wireless" (the built-in printer, the default) or "bluetooth". */
    public String getPrinterType() {
        // Its own file, so clearSession leaves the printer choice in place.
        return context.getSharedPreferences("printer_shared", 0).getString("printerType", "wireless");
    }

    public void setPrinterType(String printerType) {
        context.getSharedPreferences("printer_shared", 0).edit().putString("printerType", printerType).apply();
    }

    /** Signs the user in: id, center name, token and the confirmation state, in one write. */
    public void saveUser(String userId, String userName, String token, String confirmed) {
        // One editor for all four values, so no reader sees a new user id with the old token.
        preferences().edit()
                .putString(userIdKey, userId)
                .putString(userNameKey, userName)
                .putString(tokenKey, token)
                .putString(confirmedKey, confirmed)
                .apply();
    }

    /** Stores the confirmation state; "No" sends Login on to the SMS code screen. */
    public void saveReceivedMessage(String confirmed) {
        putString(confirmedKey, confirmed);
    }

    public void saveIpRecord(String ipRecord) {
        putString(emailKey, ipRecord);
    }

    public void saveCenterId(String centerId) {
        putString(terminalIdKey, centerId);
    }

    /**
     * Writes the same key as saveReceivedMessage.
     */
    public void setAutoLogin(String confirmed) {
        putString(confirmedKey, confirmed);
    }

    public void setAccount(String account) {
        putString(accountKey, account);
    }

    public void setToken(String token) {
        putString(tokenKey, token);
    }

    public void saveFireBaseToken(String token) {
        putString(fireBaseTokenKey, token);
    }

    /**
     * Signs the user out: the user id goes back to "x" and the token, center name and credit are
     * dropped. The device's confirmation, push token and printer setting stay.
     */
    public void clearSession() {
        // The id is written as "x" rather than removed; getUserId treats both the same. The ip
        // record, center id and account stay too.
        preferences().edit()
                .putString(userIdKey, NO_USER)
                .remove(tokenKey)
                .remove(userNameKey)
                .remove(creditKey)
                .apply();
    }
}
