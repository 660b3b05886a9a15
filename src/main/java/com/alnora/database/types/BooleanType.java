/*
 * Maps a boolean column to the SQLite integers 1 and 0 and to a SharedPreferences boolean. Writes
 * use JSONObject.optBoolean, so a missing key is stored as false, and reads turn the stored value
 * back into a boolean.
 */
package com.alnora.database.types;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.alnora.database.ColumnType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * boolean类型-存储成 0 1.
 */
public final class BooleanType implements ColumnType {

    @Override
    public final String getTypeName() {
        return "boolean";
    }

    @Override
    public final String formatValue(String columnName, JSONObject obj) {
        // Renders as the stored 1 or 0; a missing or non-boolean key gives 0.
        return obj.optBoolean(columnName) ? "1" : "0";
    }

    @Override
    public final void putValue(ContentValues values, String columnName, JSONObject obj) {
        // ContentValues stores a Boolean as 1 or 0, matching what formatValue writes and
        // readCursor expects.
        values.put(columnName, obj.optBoolean(columnName));
    }

    @Override
    public final void putPref(SharedPreferences.Editor pref, String columnName, JSONObject row) {
        pref.putBoolean(columnName, row.optBoolean(columnName));
    }

    @Override
    public final void readPref(SharedPreferences pref, String columnName, JSONObject row) {
        try {
            // A key never saved reads as false.
            row.put(columnName, pref.getBoolean(columnName, false));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + columnName, e);
        }
    }

    @Override
    public final void readCursor(Cursor cur, String columnName, JSONObject row) {
        try {
            // Only exactly 1 reads as true; 0 or any other number gives false, e.g. a stored 2
            // reads as false.
            long value = cur.getInt(cur.getColumnIndex(columnName));
            row.put(columnName, value == 1);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + columnName, e);
        }
    }
}
