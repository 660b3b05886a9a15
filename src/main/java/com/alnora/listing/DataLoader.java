package com.alnora.listing;

import android.app.Activity;

import com.alnora.binding.BindCallback;
import com.alnora.binding.DataBinder;
import com.alnora.binding.JsonCallback;
import com.alnora.database.Condition;
import com.alnora.database.Database;

import org.json.JSONObject;

/**
 * To load data to view
 */
public final class DataLoader {

    private String url;

    private Condition[] params;

    private Activity activity;

    private DataBinder binder;

    private BindCallback callback;

    private Database request;

    public DataLoader(String url, Condition[] params, Activity activity, Database request, DataBinder binder) {
        this(url, params, activity, request, binder, null);
    }

    public DataLoader(String url, Condition[] params, Activity activity, Database request, DataBinder binder, BindCallback callback) {
        this.url = url;
        this.params = params;
        this.activity = activity;
        this.request = request;
        this.binder = binder;
        this.callback = callback;
    }

    public final void load() {
        load(null);
    }

    /**
     * cb sees the raw result first, even when it is null. Binding and the BindCallback are skipped
     * when no row came back.
     */
    public final void load(JsonCallback cb) {
        JSONObject rs = request.selectFirst(url, params);

        if (cb != null) {
            cb.onResult(rs);
        }

        if (rs != null) {
            // Views are looked up in the activity.
            binder.bind(activity, rs, callback);
        }
    }

}
