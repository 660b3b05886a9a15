/*
 * Defines how a column type names itself in SQL and moves one value, keyed by column name, between
 * a JSONObject row and a SQL literal, ContentValues, SharedPreferences or a Cursor. The constants
 * are single shared instances to pass when building a Column.
 */
package com.alnora.database;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.alnora.database.types.BlobType;
import com.alnora.database.types.BooleanType;
import com.alnora.database.types.DoubleType;
import com.alnora.database.types.IntegerType;
import com.alnora.database.types.LongType;
import com.alnora.database.types.TextType;
import com.alnora.database.types.VarcharType;

import org.json.JSONObject;

/**
 * 字段类型
 */
public interface ColumnType {
    ColumnType BOOLEAN = new BooleanType();
    ColumnType LONG = new LongType();
    ColumnType INTEGER = new IntegerType();
    ColumnType DOUBLE = new DoubleType();
    ColumnType TEXT = new TextType();
    ColumnType BLOB = new BlobType();
    /**
     * Each varchar constant keeps the text behaviour and changes only getTypeName, e.g.
     * VARCHAR_128 gives varchar(128), VARCHAR_1024 gives varchar(1024).
     */
    ColumnType VARCHAR_128 = new VarcharType(128);
    ColumnType VARCHAR_256 = new VarcharType(256);
    ColumnType VARCHAR_512 = new VarcharType(512);
    ColumnType VARCHAR_1024 = new VarcharType(1024);

    /**
     * 类型的名称
     */
    String getTypeName();

    /**
     * 格式化value
     */
    String formatValue(String columnName, JSONObject obj);

    /**
     * 值存入contentValues中。
     */
    void putValue(ContentValues values, String columnName, JSONObject obj);

    /**
     * 值保存到pref中。
     */
    void putPref(SharedPreferences.Editor pref, String columnName, JSONObject row);

    /**
     * 从pref中读取值。
     */
    void readPref(SharedPreferences pref, String columnName, JSONObject row);

    /**
     * 从cursor读取值。
     */
    void readCursor(Cursor cursor, String columnName, JSONObject row);
}
