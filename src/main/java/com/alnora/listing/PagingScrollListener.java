/*
 * Turns scrolling into page requests. Once the item count has grown since the last request,
 * reaching the last visible item asks the PageListener for the next page number.
 */
package com.alnora.listing;

import android.widget.AbsListView;

/**
 * To implement auto-paging for list view
 */
public final class PagingScrollListener implements AbsListView.OnScrollListener {

    private int page = 0, lastCount = 0;

    private boolean loading = true;

    private PageListener pageListener;

    public PagingScrollListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // loading starts true and blocks requests until the count grows. For example, a first call
        // with 10 items sets page to 1 and lastCount to 10, and after onPage(1) the listener waits
        // for more than 10 items.
        if (loading) {
            if (totalItemCount > lastCount) {
                loading = false;
                lastCount = totalItemCount;
                page++;
            }
        }
        // If a page adds no rows, loading stays true and no further pages are requested.
        if (!loading && (firstVisibleItem + visibleItemCount) == totalItemCount) {
            pageListener.onPage(page);
            loading = true;
        }
    }

}
