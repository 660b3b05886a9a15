/*
 * Maps a long column to a 64-bit Java long across SQL literals, ContentValues, SharedPreferences
 * and cursor reads. Writes use JSONObject.optLong, so a missing or non-numeric key becomes 0.
 */
package com.alnora.database.types;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.alnora.database.ColumnType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * long data 类型。
 */
public final class LongType implements ColumnType {

    @Override
    public final String getTypeName() {
        return "long";
    }

    @Override
    public final String formatValue(String columnName, JSONObject obj) {
        // E.g. 42 becomes the literal 42, and a missing key becomes 0.
        return String.valueOf(obj.optLong(columnName));
    }

    @Override
    public final void putValue(ContentValues values, String columnName, JSONObject obj) {
        values.put(columnName, obj.optLong(columnName));
    }

    @Override
    public final void putPref(SharedPreferences.Editor pref, String columnName, JSONObject row) {
        pref.putLong(columnName, row.optLong(columnName));
    }

    @Override
    public final void readPref(SharedPreferences pref, String columnName, JSONObject row) {
        try {
            // A key never saved reads as 0.
            row.put(columnName, pref.getLong(columnName, 0));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + columnName, e);
        }
    }

    @Override
    public final void readCursor(Cursor cur, String columnName, JSONObject row) {
        try {
            // The value is read as a 64-bit long, so values beyond the int range come back whole.
            row.put(columnName, cur.getLong(cur.getColumnIndex(columnName)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + columnName, e);
        }
    }
}
