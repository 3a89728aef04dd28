package app.utils;

import android.content.Context;

/**
 * Reads the entries of the agent's privilege set ("pref_privilage"/"arr_priviliage"). Each entry
 * joins a service code and its flag, e.g. "11true": code "11", flag "true".
 */
public class PrivilegeStore {
    public Context context;

    public PrivilegeStore(Context context) {
        this.context = context;
    }

    /** The service code: every digit of the entry, joined ("11true" gives "11"). */
    public String getKey(String entry) {
        // Every digit is kept wherever it lies, so any digits inside the flag would join the code.
        return entry.replaceAll("[^0-9]", "");
    }

    /** The flag: the entry without its digits ("11true" gives "true"). */
    public String getValue(String entry) {
        // A code with letters would leave those letters in the flag.
        return entry.replaceAll("[0-9]", "");
    }
}
