/*
 * Maps an integer column to a Java int across SQL literals, ContentValues, SharedPreferences and
 * cursor reads. Writes use JSONObject.optInt, so a missing or non-numeric value becomes 0.
 */
package com.alnora.database.types;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.alnora.database.ColumnType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * integer data类型。
 */
public final class IntegerType implements ColumnType {

    @Override
    public final String getTypeName() {
        return "integer";
    }

    @Override
    public final String formatValue(String columnName, JSONObject obj) {
        // optInt narrows the JSON number, e.g. 2.9 becomes 2, so the literal is always a whole
        // number.
        return String.valueOf(obj.optInt(columnName));
    }

    @Override
    public final void putValue(ContentValues values, String columnName, JSONObject obj) {
        values.put(columnName, obj.optInt(columnName));
    }

    @Override
    public final void putPref(SharedPreferences.Editor pref, String columnName, JSONObject row) {
        pref.putInt(columnName, row.optInt(columnName));
    }

    @Override
    public final void readPref(SharedPreferences pref, String columnName, JSONObject row) {
        try {
            // A key never saved reads as 0.
            row.put(columnName, pref.getInt(columnName, 0));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + columnName, e);
        }
    }

    @Override
    public final void readCursor(Cursor cur, String columnName, JSONObject row) {
        try {
            // Values come back as a 32-bit int; LONG covers values outside that range.
            row.put(columnName, cur.getInt(cur.getColumnIndex(columnName)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + columnName, e);
        }
    }
}
