package com.drarevel.mazaya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.Authorization.Login;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.helpers.UserPrefs;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;

/**
 * What the tests and the start command share: the host made to look like Android (Retrofit picks
 * its callback thread from java.vm.name) with the backend stand-in running, and a wait that
 * delivers callbacks on Robolectric's paused main looper.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Also seeds the stand-in afresh, so that no test sees what another one paid. */
    public static void start() {
        System.setProperty("java.vm.name", "Dalvik");
        Backend.start();
        Backend.reset();
    }

    /**
     * Points the app at a loopback port that nothing listens on, so that its next request fails
     * to connect; Backend.start() points it back.
     */
    public static void serverDown() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("mazaya.server", "http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    /**
     * The session a log-in of the stand-in's agent 1001 leaves, saved as LoginResponseCallback
     * saves it (user id, the centre id in the name slot, token, "NoNeed").
     */
    public static void signIn() {
        new UserPrefs(RuntimeEnvironment.getApplication())
                .saveUser("1001", "5001", Backend.state().agent("1001").token, "NoNeed");
    }

    /** Home2 as Login opens it for the agent signed in; it fetches the agent's privileges itself. */
    public static Home2 home() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        return Robolectric.buildActivity(Home2.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** The last transaction the stand-in recorded for agent 1001, whom signIn signs in. */
    public static State.Txn lastTransaction() {
        List<State.Txn> txns = Backend.transactions("1001");
        return txns.get(txns.size() - 1);
    }

    /**
     * Waits until the screen has started another and takes that intent off Robolectric's one list
     * of started activities, so that the next wait sees only what is started after it.
     */
    public static Intent started(Activity from) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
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
