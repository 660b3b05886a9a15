/*
 * Base for tests that talk to DictationServer over HTTP. Every subclass gets a new server for its
 * class, and an app field that is refreshed before each test. Its static helpers are also used by
 * the activity tests. fetchStore, downloadFirstLesson and the screen helpers all block through
 * waitFor, which sleeps briefly and idles the main looper each round until the condition holds,
 * and fails after ten seconds.
 */
package com.galtalin.data;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alnora.Ids;
import com.alnora.network.NetworkLoader;
import com.c.a.a.m;
import com.galtalin.TxApplication;
import com.galtalin.util.LessonDownloader;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.DictationServer;

/**
 * Tests against the server stand-in: it starts before the application is created, with the
 * galtalin.host setting pointing at it. waitFor runs the main looper, where the HTTP callbacks
 * arrive, until the condition holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TxApplication.class)
public abstract class ServerTestBase {

    protected static DictationServer server;
    protected TxApplication app;

    @BeforeClass
    public static void startServer() {
        // Every class binds a new server, so the host property is overwritten with that server's
        // URL each time.
        server = DictationServer.start(0);
        System.setProperty("galtalin.host", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUpApplication() {
        // Read again before each test because Robolectric builds a new application for every test.
        app = (TxApplication) RuntimeEnvironment.getApplication();
    }

    /** The store with its lessons, as the server sends it to the store's page. */
    public static JSONObject fetchStore(String id) throws InterruptedException {
        // One-element array so that the anonymous callback can hand back the reply.
        final JSONObject[] store = new JSONObject[1];
        NetworkLoader.getInstance().get("/store/" + id, null, null, new m() {
            @Override
            public void a(JSONObject result) {
                store[0] = result;
            }
        });
        // Returns only once the reply has been stored; if no reply comes, waitFor throws after its
        // deadline.
        waitFor(() -> store[0] != null);
        return store[0];
    }

    /** A plain activity holding the loading text that a download shows its progress in. */
    public static Activity downloadHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView loadingText = new TextView(activity);
        // The text view takes the id Ids.loadingText, the one that the download looks up for its
        // progress text.
        loadingText.setId(Ids.loadingText);
        activity.setContentView(loadingText);
        return activity;
    }

    /** Adds the server's store and downloads its first lesson through the host; returns the lesson's id. */
    public int downloadFirstLesson(Activity host, String storeId) throws Exception {
        // The store must be in the local database first, so that getFirstLesson finds its lesson.
        app.getStoreDb().addStore(host, app.getLessonDb(), fetchStore(storeId));
        JSONObject lesson = app.getLessonDb().getFirstLesson(storeId);
        boolean[] done = new boolean[1];
        LessonDownloader.startDownload(host, app, lesson, () -> done[0] = true);
        // Completion is only reported through the callback, so the flag is polled.
        waitFor(() -> done[0]);
        return lesson.optInt("_id");
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline uses the wall clock, because idling the looper does not move real time
        // forward.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Checked only after a false condition, so a condition that is already true returns at
            // once.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no reply in time");
            }
            // The sleep gives work outside the looper time to post its result, and idle then runs
            // what was posted to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
