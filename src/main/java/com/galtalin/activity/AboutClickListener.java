/*
 * Opens the about screen from the More tab. Each click builds an explicit intent from the
 * fragment's host activity and starts it through the fragment.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.view.View;

final class AboutClickListener implements View.OnClickListener {
    final FragmentTabMore tabFragment;

    AboutClickListener(FragmentTabMore tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public final void onClick(View view) {
        final Intent intent = new Intent(tabFragment.getActivity(), MoreAboutActivity.class);
        tabFragment.startActivity(intent);
    }
}
