/*
 * Copies values from a JSON object into views. For each registry entry that has a key, the view
 * with the entry's id is looked up in the source, which is an Activity, a View or a ViewHolder.
 * The entry's ValueBinder then writes the keyed value into that view. An optional BindCallback is
 * notified afterwards.
 */
package com.alnora.binding;

import android.view.View;

import com.alnora.converter.BinderRegistry;
import com.alnora.converter.ValueBinder;

import org.json.JSONObject;

public class DataBinder {

    private BinderRegistry[] bindings;

    public DataBinder(BinderRegistry[] bindings) {
        this.bindings = bindings;
    }

    public final void bind(Object source, JSONObject data) {
        bind(source, data, null);
    }

    public final void bind(Object source, JSONObject data, BindCallback callback) {
        if (data != null) {
            for (BinderRegistry item : bindings) {
                if (item.getKey() != null) {
                    ValueBinder binder = item.getBinder();
                    // A new ViewFinder is made for each entry; a source of any other type throws
                    // IllegalArgumentException.
                    View view = new ViewFinder(source).findView(item.getViewId());
                    binder.bind(data, item.getKey(), view);
                }
            }
        }
        // The callback runs even when data is null and nothing was bound.
        if (callback != null) {
            callback.onBound(data);
        }
    }

}
