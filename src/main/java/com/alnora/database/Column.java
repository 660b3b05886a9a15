/*
 * Describes one table column as a name, a ColumnType and a nullability flag, and hands every value
 * operation to the type with its own name as the key. Database builds insert values, match clauses
 * and cursor reads through these methods, and Table puts toString into create table. The name must
 * therefore be both the SQL column name and the JSON key of a row.
 */
package com.alnora.database;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * 字段列。
 */
public final class Column {
    private String name;
    private ColumnType type;
    private boolean nullable;

    public Column(String name, ColumnType type, boolean nullable) {
        this.name = name;
        this.type = type;
        this.nullable = nullable;
    }

    public final String getName() {
        return name;
    }

    /**
     * Gives the SQL literal for this column's value in obj, which appendMatch places after
     * "name=".
     */
    public final String formatValue(JSONObject obj) {
        return type.formatValue(name, obj);
    }

    public final void putValue(ContentValues contentValues, JSONObject obj) {
        type.putValue(contentValues, name, obj);
    }

    public final void putPref(SharedPreferences.Editor pref, JSONObject row) {
        type.putPref(pref, name, row);
    }

    public final void readPref(SharedPreferences pref, JSONObject row) {
        type.readPref(pref, name, row);
    }

    public final void readCursor(Cursor cursor, JSONObject row) {
        type.readCursor(cursor, name, row);
    }

    @Override
    public final String toString() {
        // Produces this column's part of create table: the name, the type name, and not null
        // unless the column is nullable.
        String definition = name + " " + type.getTypeName();
        if (!nullable) {
            definition += " not null";
        }
        return definition;
    }
}
