/*
 * Fetches a JSON object from a URL and binds it into an Activity through a DataBinder. When
 * useCache is set, the key built from the items and URL is looked up first, and a hit is bound
 * without making a request. Otherwise NetworkLoader fetches the object, and CacheCallback stores
 * and binds the result. The package-visible fields are read by CacheCallback when the response
 * arrives.
 */
package com.alnora.listing;

import android.app.Activity;

import com.alnora.AwtApplication;
import com.alnora.Callback;
import com.alnora.binding.BindCallback;
import com.alnora.binding.DataBinder;
import com.alnora.network.NameValuePair;
import com.alnora.network.NetworkLoader;
import com.alnora.network.UrlUtils;
import com.c.a.a.v;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AsyncLoader {

    private String url;

    private List<NameValuePair> items;

    private Map<String, String> headers;

    Callback listener;

    Activity activity;

    DataBinder binder;

    private BindCallback callback;

    boolean useCache = false;

    String encoding;

    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    long cacheTimeout = 5 * 60 * 1000;

    public AsyncLoader(String url, Activity activity, DataBinder binder, BindCallback callback) {
        this.url = url;
        this.activity = activity;
        this.binder = binder;
        this.callback = callback;
    }

    public final void load() {
        v params = headers != null ? new v(headers) : null;

        // The same key is handed to CacheCallback, so a response is stored under the key this
        // lookup reads.
        String key = UrlUtils.buildQuery(items, url);

        if (useCache) {
            if (encoding == null) {
                // Sets the default encoding before the lookup; CacheCallback reuses this field
                // when storing.
                encoding = "UTF-8";
            }
            String json = AwtApplication.getCache().get(key, encoding,
                    cacheTimeout);
            if (json != null) {
                if (listener != null) {
                    // On a cache hit the listener hears onDone before binding, in the same order
                    // CacheCallback uses for a response.
                    listener.onDone();
                }
                try {
                    // Cached text that is not valid JSON is printed, and the method still returns
                    // without making a request.
                    binder.bind(activity, new JSONObject(json), callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return; //stop
            }
        }

        NetworkLoader.getInstance().get(url, items, params, new CacheCallback(this, key, callback));
    }

    public final void setItems(List<NameValuePair> items) {
        this.items = items;
    }

}
