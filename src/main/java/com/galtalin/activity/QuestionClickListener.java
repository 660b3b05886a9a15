/*
 * Opens the question screen from the More tab. Each click builds an explicit intent from the
 * fragment's host activity and starts it through the fragment.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.view.View;

final class QuestionClickListener implements View.OnClickListener {
    final FragmentTabMore tabFragment;

    QuestionClickListener(FragmentTabMore tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public final void onClick(View view) {
        final Intent intent = new Intent(tabFragment.getActivity(), MoreQuestionActivity.class);
        tabFragment.startActivity(intent);
    }
}
