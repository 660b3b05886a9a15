/*
 * Handles the JSON object fetched for an AsyncLoader. It notifies the loader's listener and, when
 * caching is on, stores the object's text under the loader's key. It then binds the object into
 * the loader's activity. Owner fields are read at call time, so settings changed after load still
 * apply.
 */
package com.alnora.listing;

import com.alnora.AwtApplication;
import com.alnora.binding.BindCallback;
import com.c.a.a.m;

import org.json.JSONObject;

final class CacheCallback extends m {

    final AsyncLoader owner;

    final String cacheKey;

    final BindCallback callback;

    CacheCallback(AsyncLoader owner, String cacheKey, BindCallback callback) {
        this.owner = owner;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public final void a(JSONObject result) {
        if (owner.listener != null) {
            owner.listener.onDone();
        }
        // A null result is neither cached nor bound, but the listener has already heard onDone.
        if (owner.useCache && result != null) {
            if (owner.encoding == null) {
                owner.encoding = "UTF-8";
            }
            AwtApplication.getCache().put(cacheKey, result.toString(),
                    owner.encoding,
                    owner.cacheTimeout);
        }
        if (result != null) {
            owner.binder.bind(owner.activity, result, callback);
        }
    }

}
