/*
 * Maps a text column to Java strings across SQL literals, ContentValues, SharedPreferences and
 * cursor reads. It is also the base of the varchar types, which can change only the type name
 * because every other method is final.
 */
package com.alnora.database.types;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.alnora.database.ColumnType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * text类型
 */
public class TextType implements ColumnType {

    @Override
    public String getTypeName() {
        return "text";
    }

    @Override
    public final String formatValue(String columnName, JSONObject obj) {
        // The value is quoted and escaped for SQL, e.g. it's becomes 'it''s', and a number such as
        // 5 becomes '5'.
        return DatabaseUtils.sqlEscapeString(obj.optString(columnName));
    }

    @Override
    public final void putValue(ContentValues values, String columnName, JSONObject obj) {
        // optString turns a non-string value into its text form, so a number is stored as text.
        values.put(columnName, obj.optString(columnName));
    }

    @Override
    public final void putPref(SharedPreferences.Editor pref, String columnName, JSONObject row) {
        pref.putString(columnName, row.optString(columnName));
    }

    @Override
    public final void readPref(SharedPreferences pref, String columnName, JSONObject row) {
        try {
            row.put(columnName, pref.getString(columnName, ""));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + columnName, e);
        }
    }

    @Override
    public final void readCursor(Cursor cur, String columnName, JSONObject row) {
        try {
            // getString gives null for SQL null, and JSONObject.put with null removes the key, so
            // a null column is absent from the row.
            row.put(columnName, cur.getString(cur.getColumnIndex(columnName)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Illegal Argument for:" + columnName, e);
        }
    }
}
