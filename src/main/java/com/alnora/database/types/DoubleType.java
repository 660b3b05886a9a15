/*
 * Maps a double column between JSON numbers, SQL literals, ContentValues and cursor reads.
 * SharedPreferences storage is not offered, and both preference methods throw
 * UnsupportedOperationException.
 */
package com.alnora.database.types;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.alnora.database.ColumnType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * double data类型
 */
public final class DoubleType implements ColumnType {

    @Override
    public final String getTypeName() {
        return "double";
    }

    @Override
    public final String formatValue(String columnName, JSONObject obj) {
        // optDouble gives NaN for a missing or non-numeric key, so the literal becomes NaN; 2.5
        // stays 2.5 and 3 becomes 3.0.
        return String.valueOf(obj.optDouble(columnName));
    }

    @Override
    public final void putValue(ContentValues values, String columnName, JSONObject obj) {
        // A missing key is written as NaN, the optDouble default.
        values.put(columnName, obj.optDouble(columnName));
    }

    @Override
    public final void putPref(SharedPreferences.Editor pref, String columnName, JSONObject row) {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public final void readPref(SharedPreferences pref, String columnName, JSONObject row) {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public final void readCursor(Cursor cur, String columnName, JSONObject row) {
        try {
            row.put(columnName, cur.getDouble(cur.getColumnIndex(columnName)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + columnName, e);
        }
    }
}
