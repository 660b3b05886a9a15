/*
 * Lists the stores the user has, most recently played first, and opens a store's lessons on tap.
 * onCreate caches the app and label strings. onCreateView sets up the optional banner ad, the list
 * listeners and a ListLoader over the store table, then loads it. Opening a store stamps its
 * lastPlay, so after refresh it moves to the top.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnora.binding.ListBinder;
import com.alnora.database.OrderBy;
import com.alnora.listing.ListLoader;
import com.alnora.converter.BinderRegistry;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.main.AdManager;

import org.json.JSONObject;

public class FragmentTabMyLesson extends Fragment {
	/**
	 * Created in onCreateView; refresh must only be called after that.
	 */
	private ListLoader lessonList;
	/**
	 * Package-private, together with the labels, so helpers given this fragment, such as
	 * openStore, can use them.
	 */
	TxApplication app;
	String startLabel;
	String continueLabel;
	String progressLabel;
	String percentLabel;
	String coinsLabel;

	// opens the lesson list of the given store
	static void openStore(FragmentTabMyLesson fragment, JSONObject store) {
		// Started from the host activity, so the result for request 1001 goes to the activity and
		// not to this fragment.
		Intent intent = new Intent(fragment.getActivity(), LessonActivity.class);
		String storeId = store.optString("_id");
		intent.putExtra("_id", storeId);
		intent.putExtra("title", store.optString("title"));
		fragment.getActivity().startActivityForResult(intent, 1001);
		// Stamping lastPlay is what moves this store to the top of the list, because the list is
		// sorted on lastPlay.
		fragment.app.getStoreDb().updateLastPlay(storeId);
	}

	public final void refresh() {
		lessonList.reload();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (TxApplication) getActivity().getApplication();
		startLabel = getString(R.string.start);
		continueLabel = getString(R.string.home_item_start_continue);
		progressLabel = getString(R.string.home_item_progress);
		percentLabel = getString(R.string.home_item_percent);
		coinsLabel = getString(R.string.coins_star);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_my_lesson, container, false);
		assert view != null;

		// The banner is only added when the app's settings enable ads; otherwise the container
		// stays empty.
		if (app.getSettings().isAdEnabled()) {
			ViewGroup adContainer = view.findViewById(R.id.ad_container);
			AdManager.showBannerAd(getActivity(), adContainer);
		}

		// 初始化 listview 设置监听器和 adapter
		ListView listView = view.findViewById(R.id.listview);
		listView.setOnItemClickListener(new LessonItemClickListener(this, listView));
		listView.setOnItemLongClickListener(new LessonItemLongClickListener(this, listView));
		// The returned repository is unused; the call only makes sure the store repository exists
		// before the loader queries its table.
		app.getStoreDb();
		lessonList = new ListLoader("store", getActivity(), app.getDatabase(), listView,
						new ListBinder(
								R.layout.tab_my_lesson_item,
								new BinderRegistry[] {
										new BinderRegistry(R.id.title_text, "title", "text"),
										new BinderRegistry(R.id.cover, "cover", "file_img"),
										new BinderRegistry(R.id.level_text, "level", "level_text"),
										new BinderRegistry(R.id.last_play_text, "lastPlay", "last_play"),
								}
						),
				new MyLessonItemBinder(this));
		// -1 sorts descending, so the store played latest is first. Example: lastPlay 200 comes
		// before 100.
		lessonList.setOrderBy(new OrderBy[] { new OrderBy("lastPlay", -1) });
		// The listener is given the root view so it can react when the query returns no stores.
		lessonList.setListener(new EmptyLessonListener(this, view));
		lessonList.reload();

		return view;
	}
}
