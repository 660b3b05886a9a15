/*
 * Per-table key-value store for the user tables. The constructor indexes the Table schemas by
 * name; get builds a JSONObject by letting each Column read its preference, and put lets each
 * Column write from a JSONObject. The single-key put reads the whole row, changes one key and
 * writes every column back.
 */
package com.alnora.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnora.database.Column;
import com.alnora.database.Table;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one JSON row per table in shared preferences named after the table, each column stored
 * by its own type.
 */
public final class Storage {

    private Context context;

    private Map<String, Table> tables = new HashMap<>();

    public Storage(Context context, Table[] tables) {
        this.context = context;
        for (Table table : tables) {
            // A later table with the same name replaces the earlier one.
            this.tables.put(table.getName(), table);
        }
    }

    /**
     * The stored row, with each column never written read as its type's default ("", 0 or
     * false). Null only for a table this storage doesn't hold.
     */
    public JSONObject get(String table) {
        Table schema = tables.get(table);
        if (schema == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        JSONObject row = new JSONObject();
        for (Column column : schema.getColumns()) {
            column.readPref(prefs, row);
        }
        return row;
    }

    /**
     * Writes every column of the table from value; a key value lacks is written as its default.
     */
    public void put(String table, JSONObject value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(table, Context.MODE_PRIVATE).edit();
        for (Column column : tables.get(table).getColumns()) {
            column.putPref(editor, value);
        }
        // commit finishes writing before returning, unlike apply.
        editor.commit();
    }

    public void put(String table, String key, Object value) {
        JSONObject row = get(table);
        try {
            row.put(key, value);
        } catch (JSONException e) {
            // JSONObject.put rejects a non-finite number such as NaN, and that surfaces here as an
            // IllegalArgumentException naming the key.
            throw new IllegalArgumentException("Illegal Argument for:" + key, e);
        }
        put(table, row);
    }

}
