/*
 * Handles one page of a ListPagingLoader request. a() increments the loader's attempt counter and
 * repeats the load with the same params; the loader stops once attempt reaches 5. a(JSONArray)
 * hides the loading image and caches non-empty arrays. It then appends the rows through the
 * ListBinder and notifies the loader's listeners.
 */
package com.alnora.listing;

import android.view.View;
import android.widget.ListView;

import com.alnora.AwtApplication;
import com.alnora.binding.RowBinder;
import com.c.a.a.m;
import com.c.a.a.v;

import org.json.JSONArray;

final class ListFetchCallback extends m {

    final ListPagingLoader owner;

    final ListView listView;

    final RowBinder rowBinder;

    final v params;

    final String cacheKey;

    ListFetchCallback(ListPagingLoader owner, ListView listView,
                      RowBinder rowBinder, v params, String cacheKey) {
        this.owner = owner;
        this.listView = listView;
        this.rowBinder = rowBinder;
        this.params = params;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void a() {
        owner.attempt++;
        owner.load(listView, rowBinder, params);
    }

    @Override
    public final void a(JSONArray result) {
        if (owner.listener != null) {
            owner.listener.onDone();
        }
        if (owner.imageView != null) {
            owner.imageView.clearAnimation();
            owner.imageView.setVisibility(View.GONE);
        }

        if (owner.useCache) {
            // Empty arrays are not cached, so an empty page is requested again next time instead
            // of being served from the cache.
            if (result.length() > 0) { //only cache filled array
                if (owner.encoding == null) {
                    owner.encoding = "UTF-8";
                }
                AwtApplication.getCache().put(cacheKey, result.toString(),
                        owner.encoding,
                        owner.cacheTimeout);
            }
        }

        owner.binder.bindList(owner.context, result, listView, rowBinder);

        if (owner.callback != null) {
            // Checks the adapter's total count after appending, so onEmpty fires only when the
            // whole list has no rows, not merely this page.
            if (listView.getAdapter().getCount() == 0) {
                owner.callback.onEmpty(); //no more data
            }
        }

        if (owner.pageListener != null) {
            owner.pageListener.onDone();
        }
    }

}
