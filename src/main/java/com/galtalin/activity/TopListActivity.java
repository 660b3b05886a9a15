/*
 * Shows the ranking list for one lesson. It sets up a banner ad and a header from the intent's
 * title, then, when online, pages rows from the lesson_top path for the intent's server lesson id
 * into the top list.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnora.AwtApplication;
import com.alnora.AwtFragmentActivity;
import com.alnora.binding.ListBinder;
import com.alnora.converter.BinderRegistry;
import com.alnora.listing.ListPagingLoader;
import com.alnora.network.UrlUtils;
import com.galtalin.R;
import com.galtalin.main.AdManager;

public class TopListActivity extends AwtFragmentActivity {
    /**
     * The back button simply finishes this screen.
     */
    @Override
    public void btnBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lesson_top_list);

        final ViewGroup adContainer = findViewById(R.id.ad_container);
        AdManager.showBannerAd(this, adContainer);

        TextView headerText = findViewById(R.id.header_text);
        headerText.setText(String.format(getString(R.string.settings_lesson_top),
                getIntent().getStringExtra("title")));

        // When offline, the header and ad stay but no list is loaded.
        if (!checkNetwork()) {
            return;
        }
        final String serverLessonId = getIntent().getStringExtra("serverLessonId");
        // Each row maps the avatar, name and score fields to its avatar, name and count views, and
        // TopListItemBinder then adds the rank and the unit text.
        final ListPagingLoader loader = new ListPagingLoader(UrlUtils.joinPath("/lesson_top",
                serverLessonId), this, findViewById(R.id.top_list), new ListBinder(
                R.layout.tab_top_item, new BinderRegistry[]{new BinderRegistry(R.id.avatar_view,
                "avatar", "url_avatar"), new BinderRegistry(R.id.name_text, "name", "text"),
                new BinderRegistry(R.id.count_text, "score", "text")}), new TopListItemBinder(this));
        // The application's default request parameters and the loading image are both set on the
        // loader before load is called.
        loader.setItems(UrlUtils.defaultParams((AwtApplication) getApplication()));
        loader.setImageView(findViewById(R.id.loading));
        loader.load();
    }
}
