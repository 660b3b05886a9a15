/*
 * Shows the recommend page, whose title is the recommend_title string formatted with the stored
 * user's name.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnora.AwtFragmentActivity;
import com.galtalin.R;
import com.galtalin.TxApplication;

public class MoreRecommendActivity extends AwtFragmentActivity {

    @Override
    public void btnBack(View view) {
        super.btnBack(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.more_recommend);

        TxApplication application = (TxApplication) this.getApplication();

        // The title string is a format pattern. optString yields an empty name when the user info
        // has no name entry.
        String title = this.getString(R.string.recommend_title);
        ((TextView) this.findViewById(R.id.title)).setText(
                String.format(title, application.getUserInfoDb().getUserInfo().optString("name")));
    }
}
