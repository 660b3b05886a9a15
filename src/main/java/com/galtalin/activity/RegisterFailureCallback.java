/*
 * Undoes the waiting state after a failed registration by hiding the loader image and re-enabling
 * the register button held by the parent listener.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.ImageView;

import com.alnora.Callback;

final class RegisterFailureCallback implements Callback {
    final RegisterClickListener parent;
    final ImageView loadingView;

    RegisterFailureCallback(RegisterClickListener parent, ImageView loadingView) {
        this.parent = parent;
        this.loadingView = loadingView;
    }

    @Override
    public final void onDone() {
        loadingView.setVisibility(View.INVISIBLE);
        parent.button.setEnabled(true);
    }
}
