/*
 * After registration succeeds, opens the main screen and finishes the register activity so back
 * navigation does not return to it.
 */
package com.galtalin.activity;

import android.content.Intent;

import com.alnora.Callback;

final class RegisterSuccessCallback implements Callback {
    final RegisterClickListener parent;

    RegisterSuccessCallback(RegisterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onDone() {
        Intent intent = new Intent(parent.activity, MainActivity.class);
        parent.activity.startActivity(intent);
        parent.activity.finish();
    }
}
