package com.galtalin.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.alnora.adapter.BindingAdapter;
import com.alnora.bind.Binding;
import com.alnora.http.UrlUtils;
import com.alnora.list.RemoteListLoader;
import com.alnora.util.StringUtils;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.TxFragmentActivity;

public class UserStoreActivity extends TxFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_user_store);
		
		TxApplication app = (TxApplication) this.getApplication();
		ListView listView = (ListView) findViewById(R.id.store_list);
		
		// Falls back to the signed-in user when no user is given.
		String userId = getIntent().getStringExtra("user_id");
		if (StringUtils.isEmpty(userId)) {
			userId = getPrefs().getUserId();
		}
		// With no id from the extra or from prefs, the user is logged out.
		if (StringUtils.isEmpty(userId)) {
			logout();
			return;
		}
		
		// Defaults to false when the extra is absent.
		boolean selfCreate = getIntent().getBooleanExtra("self_create", false);
		
		if (selfCreate) {
			setTitleText(getString(R.string.title_user_self_lesson));
		} else {
			setTitleText(getString(R.string.title_user_lesson));
		}
		
		// The flag becomes the last path segment, "true" or "false", so the two lists use
		// different URLs.
		String url = UrlUtils.joinPath(new String[]{"/user_stores", userId}) + "/" + selfCreate;
		
		Binding[] viewBinder = new Binding[] {
			new Binding(R.id.title, "title", "text"),
			new Binding(R.id.grade, "grade", "grade_text"),
			new Binding(R.id.subject, "subject", "subject_text"),
			new Binding(R.id.star, "star", "rating_star"),
			new Binding(R.id.votes, "votes", "num_unit"),
			new Binding(R.id.cover, "cover", "url_img"),
			new Binding(R.id.published, "published", "new_published")
		};
		BindingAdapter adapter = new BindingAdapter(R.layout.store_item, viewBinder);
		// load runs once here. The refresh listener receives selfCreate.
		RemoteListLoader loader = new RemoteListLoader(url, this, listView, adapter, new UserStoreLoadListener(this, app));
		loader.setLoadingView((ImageView) findViewById(R.id.load));
		loader.setOnLoadListener(new UserStoreRefreshListener(this, this, selfCreate));
		loader.load();
		
		listView.setOnItemClickListener(new UserStoreItemClickListener(this, listView));
	}
	
}
