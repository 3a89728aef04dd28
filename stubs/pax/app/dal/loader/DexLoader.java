/*
 * Stand-in for the PAX terminal's DAL loader, the built-in printer's device library. The real
 * library loads the terminal's native DAL; here the "device" is an in-memory printer that keeps
 * what was printed, so that a run can read it back.
 */
package app.dal.loader;

import android.content.Context;

public final class DexLoader {

    private static final DexLoader INSTANCE = new DexLoader();

    private Dal dal;

    private DexLoader() {
    }

    public static DexLoader getInstance() {
        return INSTANCE;
    }

    /** Loads the device library once; later calls return the same one. */
    public synchronized Dal loadDal(Context context) {
        if (dal == null) {
            dal = new Dal();
        }
        return dal;
    }

    /** The loaded library, or null before loadDal. */
    public synchronized Dal getDal() {
        return dal;
    }

    /** The device access layer: one built-in printer. */
    public static final class Dal {
        private final Printer printer = new Printer();

        public Printer getPrinter() {
            return printer;
        }
    }
}
