package app.utils;

import android.content.Context;

/**
 * Holds what a screen needs to read the agent's account data (ACCOUNTDATA) through Volley: the
 * context its request queue is made from, and the credit figure of the last reply.
 */
public class AccountDataLoader {
    public Context context;
    /** The account's credit as the last ACCOUNTDATA reply gave it; null until a reply came. */
    public String accountNumber;

    public AccountDataLoader(Context context) {
        // This one context builds the request queue and also shows the error listener's toasts.
        this.context = context;
    }
}
