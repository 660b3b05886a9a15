/*
 * Opens the wrong-words screen from the More tab, started through the fragment for a result under
 * request code 1005 so the fragment gets the result when that screen closes.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.view.View;

final class WrongWordsClickListener implements View.OnClickListener {
    final FragmentTabMore tabFragment;

    WrongWordsClickListener(FragmentTabMore tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public final void onClick(View view) {
        final Intent intent = new Intent(tabFragment.getActivity(),
                MoreWrongWordsActivity.class);
        tabFragment.startActivityForResult(intent, 1005);
    }
}
