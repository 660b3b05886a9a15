/*
 * Shows the static account page from its layout, with back handled by the base class.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.view.View;

import com.alnora.AwtFragmentActivity;
import com.galtalin.R;

public class MoreAccountActivity extends AwtFragmentActivity {

    @Override
    public void btnBack(View view) {
        super.btnBack(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.more_account);
    }
}
