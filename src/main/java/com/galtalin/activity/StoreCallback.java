/*
 * Forwards paging events to the store screen, showing its loading indicator when a page load
 * starts and hiding it when the load ends.
 */
package com.galtalin.activity;

import com.alnora.PagingListener;

final class StoreCallback implements PagingListener {
    final StoreActivity activity;

    StoreCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadStart() {
        activity.showLoading();
    }

    @Override
    public final void onLoadEnd() {
        activity.hideLoading();
    }
}
