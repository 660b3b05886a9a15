package com.galtalin.data;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnora.network.NetworkLoader;
import com.c.a.a.m;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import server.DictationServer;

/**
 * Starts the server stand-in and points the galtalin.host setting at it; call it from
 * a @BeforeClass, before the application is created. waitFor runs the main looper, where the
 * HTTP callbacks arrive, until the condition holds.
 */
public final class ServerStandIn {

    public static DictationServer start() {
        DictationServer server = DictationServer.start(0);
        System.setProperty("galtalin.host", server.getUrl());
        return server;
    }

    /** The store with its lessons, as the server sends it to the store's page. */
    public static JSONObject fetchStore(String id) throws InterruptedException {
        final JSONObject[] store = new JSONObject[1];
        NetworkLoader.getInstance().get("/store/" + id, null, null, new m() {
            @Override
            public void a(JSONObject result) {
                store[0] = result;
            }
        });
        waitFor(() -> store[0] != null);
        return store[0];
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no reply in time");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
