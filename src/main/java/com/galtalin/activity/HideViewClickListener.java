/*
 * On click, makes the view stored at construction invisible, not the clicked one; the view keeps
 * its space in the layout.
 */
package com.galtalin.activity;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {
    final MainActivity activity;
    final View view;

    HideViewClickListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.setVisibility(View.INVISIBLE);
    }
}
