/*
 * Maps a blob column to byte[] values, which can be inserted from a JSON row and read back into
 * one. It takes no part in match clauses or SharedPreferences; those methods throw
 * IllegalArgumentException.
 */
package com.alnora.database.types;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.alnora.database.ColumnType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * blob类型 byte[]
 */
public final class BlobType implements ColumnType {

    @Override
    public final String getTypeName() {
        return "blob";
    }

    @Override
    public final String formatValue(String columnName, JSONObject obj) {
        throw new IllegalArgumentException("Don't support blob in query");
    }

    @Override
    public final void putValue(ContentValues values, String columnName, JSONObject obj) {
        // The JSON value must be a byte[] or absent; an absent key puts null, and any other type
        // fails the cast with ClassCastException.
        values.put(columnName, (byte[]) obj.opt(columnName));
    }

    @Override
    public final void putPref(SharedPreferences.Editor pref, String columnName, JSONObject row) {
        throw new IllegalArgumentException("Don't support blob in preferences");
    }

    @Override
    public final void readPref(SharedPreferences pref, String columnName, JSONObject row) {
        throw new IllegalArgumentException("Don't support blob in preferences");
    }

    @Override
    public final void readCursor(Cursor cur, String columnName, JSONObject row) {
        try {
            // The byte[] goes into the row as is, so rows read this way hold raw arrays, not JSON
            // text.
            row.put(columnName, cur.getBlob(cur.getColumnIndex(columnName)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + columnName, e);
        }
    }
}
