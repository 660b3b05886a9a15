/*
 * Runs the welcome screen once, outside the normal suite, to show what it displays. The class hook
 * starts a DictationServer and publishes its URL in the galtalin.host property before any activity
 * exists. The test then builds WelcomeActivity, drains the main looper, prints the visible texts
 * and renders the decor view to target/welcome.png. The server sits in a static field so the
 * class-level stop hook can reach it.
 */
package com.galtalin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtalin.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.DictationServer;

/**
 * The start command (README): mvn -B test -Dtest=StartProgram. Starts the server stand-in, opens
 * WelcomeActivity under Robolectric with galtalin.host pointing at it, prints the texts on screen
 * and saves target/welcome.png. Its name keeps it out of the ordinary test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    private static DictationServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DictationServer.start(0);
        // Set in the class hook so the property is in place before the activity is built.
        System.setProperty("galtalin.host", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs work posted during setup, so the texts and the picture show the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Server stand-in: " + server.getUrl());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // Uses the decor view's laid-out size; createBitmap throws when a side is zero, so this
        // relies on setup having measured the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/welcome.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Pre-order walk: a view that is not VISIBLE is skipped along with its whole subtree, and each
     * TextView with non-empty text prints on its own line, indented two spaces, in child order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
