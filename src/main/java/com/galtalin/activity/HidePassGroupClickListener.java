/*
 * On click, hides the pass group view given at construction rather than the clicked parameter.
 * INVISIBLE keeps its layout space.
 */
package com.galtalin.activity;

import android.view.View;

final class HidePassGroupClickListener implements View.OnClickListener {
    final QuizResultScoreCallback parent;
    final View view;

    HidePassGroupClickListener(QuizResultScoreCallback parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.setVisibility(View.INVISIBLE);
    }
}
