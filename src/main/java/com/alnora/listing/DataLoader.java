/*
 * Loads one row from a Database table and binds it into an Activity. selectFirst runs on the
 * calling thread with the stored conditions. The optional JsonCallback sees the row first.
 * DataBinder then binds the row and notifies the BindCallback given at construction.
 */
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

    private String table;

    private Condition[] conditions;

    private Activity activity;

    private DataBinder binder;

    private BindCallback callback;

    private Database database;

    public DataLoader(String table, Condition[] conditions, Activity activity, Database database, DataBinder binder) {
        this(table, conditions, activity, database, binder, null);
    }

    public DataLoader(String table, Condition[] conditions, Activity activity, Database database, DataBinder binder, BindCallback callback) {
        this.table = table;
        this.conditions = conditions;
        this.activity = activity;
        this.database = database;
        this.binder = binder;
        this.callback = callback;
    }

    public final void load() {
        load(null);
    }

    public final void load(JsonCallback cb) {
        JSONObject row = database.selectFirst(table, conditions);

        // The JsonCallback receives even a null row; the binder and BindCallback run only for a
        // found row.
        if (cb != null) {
            cb.onResult(row);
        }

        if (row != null) {
            binder.bind(activity, row, callback);
        }
    }

}
