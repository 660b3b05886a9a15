package com.galtalin.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galtalin.TxApplication;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.DictationServer;

/** Shared by the screen tests: the server stand-in, the application, and waiting for callbacks. */
final class Screens {
    static DictationServer server;

    /** Starts the server once and points galtalin.host at it; call before the application exists. */
    static void startServer() throws Exception {
        if (server == null) {
            server = DictationServer.start(0);
        }
        System.setProperty("galtalin.host", server.getUrl());
    }

    static TxApplication app() {
        return (TxApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > deadline) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** The next activity the given one started, waiting for it if an HTTP answer must come first. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
