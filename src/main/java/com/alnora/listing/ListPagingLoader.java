/*
 * Loads a list from a URL into a ListView one page at a time. load() resets the retry count,
 * clears the adapter, passes page 0 to addPagingParams and requests the first page. It then
 * installs a PagingScrollListener whose PagingCallback requests later pages. Each page request
 * tries the cache first when a timeout was set, then an optional RequestGate, then starts a
 * spinner and fetches. ListFetchCallback caches, binds and notifies, and with PagingCallback it
 * reads and updates attempt.
 */
package com.alnora.listing;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnora.AwtApplication;
import com.alnora.Callback;
import com.alnora.LoadListener;
import com.alnora.RequestGate;
import com.alnora.adapter.BindingAdapter;
import com.alnora.binding.ListBinder;
import com.alnora.binding.RowBinder;
import com.alnora.network.NameValuePair;
import com.alnora.network.NetworkLoader;
import com.alnora.network.UrlUtils;
import com.alnora.util.AnimationHelper;
import com.c.a.a.v;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public final class ListPagingLoader {

    private String url;

    List<NameValuePair> items;

    private Map<String, String> headers;

    Context context;

    ListBinder binder;

    RowBinder rowBinder;

    ImageView imageView;

    /**
     * Retry counter: load(...) proceeds only while it is below 5. load() and each new page reset
     * it to 0.
     */
    int attempt = 0;

    ListView listView;

    /**
     * listener hears onDone for every page, whether cached or fetched; pageListener hears onDone
     * after each page is bound.
     */
    Callback listener, pageListener;

    LoadListener callback;

    boolean useCache = false;

    String encoding;

    private RequestGate gate;

    /**
     * Five minutes by default; setCacheTimeout replaces it and turns caching on.
     */
    long cacheTimeout = 5 * 60 * 1000;

    private boolean usePaging;

    public ListPagingLoader(String url, Context context, ListView listView, ListBinder binder, RowBinder rowBinder) {
        this.url = url;
        this.context = context;
        this.binder = binder;
        this.rowBinder = rowBinder;
        this.listView = listView;
        this.usePaging = true;
    }

    /**
     * Proceeds only while attempt < 5, i.e. attempts 0 to 4, five in all. ListFetchCallback.a()
     * increments attempt and calls back here.
     */
    final void load(ListView listView, RowBinder rowBinder, v params) {
        if (attempt < 5) {
            // Built from the items and URL, and handed to ListFetchCallback so a response is
            // stored under the key read here.
            String cacheKey = "key_" + UrlUtils.buildQuery(items, url).hashCode();

            if (useCache) {
                if (encoding == null) {
                    encoding = "UTF-8";
                }
                String json = AwtApplication.getCache().get(cacheKey, encoding,
                        cacheTimeout);
                if (json != null) {
                    if (listener != null) {
                        listener.onDone();
                    }

                    try {
                        binder.bindList(context, new JSONArray(json), listView, rowBinder);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (pageListener != null) {
                        pageListener.onDone();
                    }

                    if (callback != null) {
                        // Cached pages get the same empty-list check that fetched pages get.
                        if (listView.getAdapter().getCount() == 0) {
                            callback.onEmpty(); //no more data
                        }
                    }

                    return;
                } else if (gate != null) {
                    if (!gate.tryAcquire()) {
                        return;
                    }
                }
            } else if (gate != null) {
                if (!gate.tryAcquire()) {
                    return;
                }
            }

            if (imageView != null) {
                // The spinner starts only when a request is actually sent; ListFetchCallback stops
                // it.
                AnimationHelper.startRotation(imageView);
            }

            NetworkLoader.getInstance().get(url, items, params,
                    new ListFetchCallback(this, listView, rowBinder, params, cacheKey));
        }
    }

    public final void load() {
        attempt = 0;
        // params is built once per load() and reused for every later page and retry.
        v params = (headers != null ? new v(headers) : new v());

        //clear old contents
        ListAdapter adapter = listView.getAdapter();
        // Only an adapter that is itself a BindingAdapter is cleared here.
        if (adapter != null && adapter instanceof BindingAdapter) {
            ((BindingAdapter) adapter).clear();
        }

        if (callback != null) {
            callback.onStart();
        }

        if (usePaging) {
            // Page 0 goes to addPagingParams with the items before the first request.
            UrlUtils.addPagingParams(items, 0);
        }

        load(listView, rowBinder, params);

        if (usePaging) {
            // Installed after the first request is sent; each load() sets a new listener whose
            // page count starts at 0.
            listView.setOnScrollListener(new PagingScrollListener(new PagingCallback(this, params)));
        }
    }

    public final void setCacheTimeout(long cacheTimeout) {
        // Any timeout value, 0 included, turns caching on.
        useCache = true;
        this.cacheTimeout = cacheTimeout;
    }

    public final void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * A listener that is also a Callback hears the end of each page too.
     */
    public final void setListener(LoadListener callback) {
        this.callback = callback;
        // Otherwise listener keeps whatever value it held before.
        if (callback instanceof Callback) {
            this.listener = (Callback) callback;
        }
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setItems(List<NameValuePair> items) {
        this.items = items;
    }

}
