/*
 * Gives the screen tests one shared DictationServer, the running TxApplication, and helpers that
 * drive screens and wait for what follows. startServer sets the galtalin.host property on every
 * call, but it creates the server only on the first call and then reuses it across test classes.
 * register and confirm click through the UI. nextStarted polls through ServerTestBase.waitFor, so
 * callbacks posted to the main looper are delivered before a started activity is read.
 */
package com.galtalin.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.data.ServerTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.DictationServer;

/** Shared by the screen tests: the server stand-in, the application, and waiting for callbacks. */
final class Screens {
    static DictationServer server;

    /** Starts the server once and points galtalin.host at it; call before the application exists. */
    static void startServer() throws Exception {
        // Created only on the first call, so every screen test class in the same JVM talks to one
        // server.
        if (server == null) {
            server = DictationServer.start(0);
        }
        // Set on every call, even when the server is reused, because ServerTestBase writes its own
        // server's URL to the same property.
        System.setProperty("galtalin.host", server.getUrl());
    }

    static TxApplication app() {
        return (TxApplication) RuntimeEnvironment.getApplication();
    }

    /** Registers the name through the register screen, so the user has a token on the server. */
    static void register(String name) throws InterruptedException {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.nick_name)).setText(name);
        activity.findViewById(R.id.button_submit).performClick();
        // The returned intent is discarded: register only needs the register screen to have moved
        // on to another activity.
        nextStarted(activity);
    }

    /** Confirms the dialog fragment shown under the tag. */
    static void confirm(Activity activity, String tag) {
        // Runs queued main-looper work first, so the fragment transaction that shows the dialog is
        // committed before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles again so that the work the positive button posts is done before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, waiting for it if an HTTP answer must come first. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in this
        // one-element array rather than asking twice.
        Intent[] next = new Intent[1];
        ServerTestBase.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
