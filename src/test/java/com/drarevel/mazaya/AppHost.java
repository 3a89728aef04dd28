package com.drarevel.mazaya;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * What the tests and the start command share: the host made to look like Android (Retrofit picks
 * its callback thread from java.vm.name) with the backend stand-in running, and a wait that
 * delivers callbacks on Robolectric's paused main looper.
 */
public final class AppHost {

    private AppHost() {
    }

    public static void start() {
        System.setProperty("java.vm.name", "Dalvik");
        Backend.start();
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
