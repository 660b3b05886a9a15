/*
 * Sets each store row's badge from local store state.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnora.adapter.ViewHolder;
import com.alnora.binding.RowBinder;
import com.galtalin.R;
import com.galtalin.data.StoreRepository;

import org.json.JSONObject;

final class StoreItemBinder implements RowBinder {
    final StoreActivity activity;

    StoreItemBinder(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRowBind(JSONObject item, int position, ViewHolder holder, View rowView) {
        final String storeId = item.optString("_id");
        ImageView completeView = (ImageView) holder.findView(R.id.complete_view);
        RelativeLayout addedGroup = (RelativeLayout) holder.findView(R.id.added_group);
        StoreRepository storeRepo = activity.app.getStoreDb();
        // Both badges are hidden first so that a reused row view does not keep the previous
        // store's badge.
        completeView.setVisibility(View.INVISIBLE);
        addedGroup.setVisibility(View.INVISIBLE);
        // Completed takes precedence over added. A completed store shows only the complete mark,
        // an added one shows only the added group, and any other store shows neither.
        if (storeRepo.isCompleted(storeId)) {
            completeView.setVisibility(View.VISIBLE);
        } else if (storeRepo.hasStore(storeId)) {
            addedGroup.setVisibility(View.VISIBLE);
        }
    }
}
