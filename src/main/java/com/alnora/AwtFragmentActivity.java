/*
 * Activity base that every screen extends: it routes both back paths through one overridable hook
 * and offers helpers for the shared title bar, the spinning loading image, toasts, network checks
 * and posting requests. Back runs btnBack or onBackPressed, then onBackAction, defaultBackAction,
 * goBack and finish. A screen can therefore stop back in onBackAction, or change how it leaves in
 * goBack. The helpers find their views by id, so the screen's layout must contain header_text,
 * right_button and loading before they are called.
 */
package com.alnora;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alnora.network.NetworkLoader;
import com.alnora.util.AnimationHelper;
import com.c.a.a.g;
import com.c.a.a.v;

/**
 * Base screen. Back, from the Back key or a back button, runs onBackAction, whose default ends in
 * goBack and finish. The title bar holds header_text and right_button, and the loading image is
 * loading.
 */
public class AwtFragmentActivity extends FragmentActivity {

    /**
     * The back button's onClick handler.
     */
    public void btnBack(View view) {
        onBackAction();
    }

    @Override
    public void onBackPressed() {
        onBackAction();
    }

    /**
     * What back does on this screen; by default the default back action.
     */
    public void onBackAction() {
        defaultBackAction();
    }

    /**
     * Final, so a screen that overrides onBackAction can still call the untouched default once its
     * own work is done.
     */
    protected final void defaultBackAction() {
        goBack();
    }

    /**
     * Leaves the screen.
     */
    public void goBack() {
        finish();
    }

    /**
     * True when a network is connected.
     */
    public boolean checkNetwork() {
        // Casts the application, so the app's Application class must extend AwtApplication.
        return ((AwtApplication) getApplication()).getNetworkMonitor().isConnected();
    }

    public void showLoading() {
        AnimationHelper.startRotation(findViewById(R.id.loading));
    }

    public void hideLoading() {
        View loading = findViewById(R.id.loading);
        // The rotation repeats forever, so it is cleared before hiding; GONE also frees the
        // image's space in the layout.
        loading.clearAnimation();
        loading.setVisibility(View.GONE);
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.header_text)).setText(title);
    }

    /**
     * Shows the title bar's right button with the text and hands its taps to the listener.
     */
    public void setRightButton(int textId, View.OnClickListener listener) {
        TextView button = findViewById(R.id.right_button);
        button.setText(textId);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when the user confirms this screen's action; nothing by default.
     */
    public void onConfirm() {
    }

    public void showToast(int textId) {
        Toast.makeText(this, textId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the params to url on the API host; the handler hears the reply.
     */
    public void sendRequest(String url, v params, g handler) {
        NetworkLoader.getInstance().post(url, null, params, handler);
    }

    /**
     * Request params from name, value pairs, e.g. buildParams("grade", 1, "desc", "x"). Each value
     * is sent as its text.
     */
    public v buildParams(Object... namesAndValues) {
        v params = new v();
        // The test i + 1 < length stops before a name that has no value. For example,
        // buildParams("a", 1, "b") passes on only the pair at 0 and 1 and drops the lone "b". A
        // null name or value becomes the text "null".
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.a(String.valueOf(namesAndValues[i]), String.valueOf(namesAndValues[i + 1]));
        }
        return params;
    }

    /**
     * Shows the header, then lets the callback fill it.
     */
    public void setupHeader(View header, Callback callback) {
        // The header is made visible first, so the callback fills a header that is already shown.
        header.setVisibility(View.VISIBLE);
        callback.onDone();
    }

}
