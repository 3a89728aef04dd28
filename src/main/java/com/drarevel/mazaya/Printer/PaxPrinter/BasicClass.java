/*
 * Application subclass that keeps the application context in a static field and, at startup, loads
 * the dal through DexLoader, logging how long that took.
 */
package com.drarevel.mazaya.Printer.PaxPrinter;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.dal.loader.DexLoader;

public class BasicClass extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();
        initDal();

    }

    /**
     * Relies on appContext, so it must run after onCreate has set it; any exception is logged and
     * swallowed so app startup continues.
     */
    public static void initDal() {
        try {
            long start = System.currentTimeMillis();
            DexLoader.getInstance().loadDal(appContext);
            long cost = System.currentTimeMillis() - start;
            Log.e("** Test", "get dal cost:" + cost + " ms");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("** Exception", String.valueOf(e.getMessage()));
        }
    }

}
