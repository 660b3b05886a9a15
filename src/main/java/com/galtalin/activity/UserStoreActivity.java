/*
 * Lists a user's lessons page by page from the server. The user comes from the user_id extra or,
 * failing that, from the signed-in id. The self_create extra picks both the title and the last
 * path segment. A ListPagingLoader fetches with the default and user params, fills store_item rows
 * through the binders, and reports to UserStoreLoadListener and UserStoreRefreshListener.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alnora.binding.ListBinder;
import com.alnora.converter.BinderRegistry;
import com.alnora.listing.ListPagingLoader;
import com.alnora.network.NameValuePair;
import com.alnora.network.UrlUtils;
import com.alnora.util.StringUtils;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.TxFragmentActivity;

import java.util.List;

public class UserStoreActivity extends TxFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_user_store);
		
		TxApplication app = (TxApplication) this.getApplication();
		ListView listView = findViewById(R.id.store_list);
		
		// Falls back to the signed-in user when no user is given.
		String userId = getIntent().getStringExtra("user_id");
		if (StringUtils.isEmpty(userId)) {
			userId = getPrefs().getUserId();
		}
		// If neither source has an id, the screen logs out and stops before building the list.
		if (StringUtils.isEmpty(userId)) {
			logout();
			return;
		}
		
		boolean selfCreate = getIntent().getBooleanExtra("self_create", false);
		
		if (selfCreate) {
			setTitleText(getString(R.string.title_user_self_lesson));
		} else {
			setTitleText(getString(R.string.title_user_lesson));
		}
		
		// The self_create flag is appended as text, so true ends the path in /true and an absent
		// extra ends it in /false.
		String url = UrlUtils.joinPath("/user_stores", userId) + "/" + selfCreate;
		
		// Each entry ties a row view to a field of the item and names the converter that renders
		// it, such as rating_star for star and url_img for cover.
		BinderRegistry[] viewBinder = new BinderRegistry[] {
			new BinderRegistry(R.id.title, "title", "text"),
			new BinderRegistry(R.id.grade, "grade", "grade_text"),
			new BinderRegistry(R.id.subject, "subject", "subject_text"),
			new BinderRegistry(R.id.star, "star", "rating_star"),
			new BinderRegistry(R.id.votes, "votes", "num_unit"),
			new BinderRegistry(R.id.cover, "cover", "url_img"),
			new BinderRegistry(R.id.published, "published", "new_published")
		};
		ListBinder adapter = new ListBinder(R.layout.store_item, viewBinder);
		ListPagingLoader loader = new ListPagingLoader(url, this, listView, adapter, new UserStoreLoadListener(this, app));
		// The list is signed like the other requests of this screen: u and t go as path params.
		List<NameValuePair> params = UrlUtils.defaultParams(app);
		// These params carry the signed-in user's id and token, even when another user's list is
		// shown.
		UrlUtils.addUserParams(params, getPrefs().getUserId(), getPrefs().getToken());
		loader.setItems(params);
		loader.setImageView(findViewById(R.id.load));
		loader.setListener(new UserStoreRefreshListener(this, this, selfCreate));
		// Called after the items, the loading image and the listener are set, so the first fetch
		// uses all of them.
		loader.load();
		
		listView.setOnItemClickListener(new UserStoreItemClickListener(this, listView));
	}
	
}
