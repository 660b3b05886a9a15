/*
 * Shows a store's description and its lesson list, from either of two sources. With justInfo set,
 * the store row is read from the local database and covers load from local files. Otherwise the
 * store is fetched from the server path /store/<id> and covers load from URLs. In both cases one
 * DataBinder fills the title, description, category, level and nested lessons views.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alnora.binding.DataBinder;
import com.alnora.binding.ListBinder;
import com.alnora.database.Condition;
import com.alnora.listing.DataLoader;
import com.alnora.listing.AsyncLoader;
import com.alnora.converter.BinderRegistry;
import com.alnora.network.UrlUtils;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.data.StoreRepository;

public class LessonModuleActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson_description);
		TxApplication app = (TxApplication) getApplication();
		String storeId = getIntent().getStringExtra("_id");
		boolean justInfo = getIntent().getBooleanExtra("justInfo", false);
		// Covers come from local files for a store already on the device, and from URLs for one
		// still on the server.
		String type = justInfo ? "file_img" : "url_img";
		DataBinder infoLoader = new DataBinder(new BinderRegistry[] {
				new BinderRegistry(R.id.title_text, "title", "text"),
				new BinderRegistry(R.id.intro_text, "desc", "text"),
				new BinderRegistry(R.id.category_text, "category", "category_text"),
				new BinderRegistry(R.id.level_text, "level", "level_text"),
				new BinderRegistry(R.id.level_image, "level", "level_img"),
				new BinderRegistry("lessons", new com.alnora.converter.ListBinder(
						new ListBinder(R.layout.lesson_description_item, new BinderRegistry[] {
								new BinderRegistry(R.id.seq, "seq", "text"),
								new BinderRegistry(R.id.title, "title", "text"),
								new BinderRegistry(R.id.cover_image, "cover", type),
								new BinderRegistry(R.id.desc, "desc", "text"),
				}))) });
		StoreRepository storeRepo = app.getStoreDb();
		View addView = findViewById(R.id.add_group);
		// Gets the add-group view, so it can act on the add button once the remote store data has
		// arrived.
		ModuleItemBinder moduleItemBinder = new ModuleItemBinder(
				this, justInfo, storeId, storeRepo, app, addView);
		if (justInfo) {
			// Local mode selects the store row with a matching _id; the callback then receives the
			// app and store id to complete the lesson data.
			new DataLoader("store", new Condition[] {
					new Condition("_id", storeId)
			}, this, app.getDatabase(), infoLoader).load(new LessonsLoadCallback(this, app, storeId));
		} else {
			AsyncLoader loader = new AsyncLoader(
					UrlUtils.joinPath("/store", storeId),
					this, infoLoader, moduleItemBinder);
			// Adds the app's default parameters to the server request.
			loader.setItems(UrlUtils.defaultParams(app));
			loader.load();
		}
	}

	public void btnBack(View v) {
		this.finish();
	}
}
