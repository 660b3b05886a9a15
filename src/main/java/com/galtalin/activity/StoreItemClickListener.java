/*
 * Opens the lesson module screen for a tapped store.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.json.JSONObject;

final class StoreItemClickListener implements AdapterView.OnItemClickListener {
    final StoreActivity activity;
    final ListView listView;

    StoreItemClickListener(StoreActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Intent intent = new Intent(activity, LessonModuleActivity.class);
        ListAdapter adapter = listView.getAdapter();
        // The store is read from the list view's adapter at the tapped position, and only its
        // "_id" is passed on. The screen is started for a result under request code 1000.
        JSONObject storeItem = (JSONObject) adapter.getItem(position);
        intent.putExtra("_id", storeItem.optString("_id"));
        activity.startActivityForResult(intent, 1000);
    }
}
