/*
 * Creates every Table when the database file is first made, running each create table statement in
 * array order. The version is fixed at 1, so editing a Table later does not change a file that
 * already exists.
 */
package com.alnora.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 构建数据库。
 */
public final class SchemaHelper extends SQLiteOpenHelper {
    private Table[] tables;

    public SchemaHelper(Context context, String name, Table[] tables) {
        super(context, name, null, 1);
        this.tables = tables;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        for (Table table : tables) {
            db.execSQL(table.toString());
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int from, int to) {
    }
}
