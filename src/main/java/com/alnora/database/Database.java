/*
 * Runs reads and writes on one SQLite database built from the given Table array, moving rows as
 * JSONObject values keyed by column name. Reads assemble SQL text from the table name and
 * Condition, OrderBy and Limit strings, and fill each row by letting every Column of that table
 * read itself from the cursor. Inserts fill ContentValues through the same Column objects. Reading
 * rows, inserting and matching need the table name to be one of the given tables.
 */
package com.alnora.database;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一个完整的数据库
 */
public class Database {

    /**
     * Opens the database on first use and creates the tables; each method takes a readable or
     * writable handle from it per call.
     */
    private SchemaHelper helper;
    private Map<String, Table> tables;

    public Database(Application app, String name, Table[] tables) {
        this.helper = new SchemaHelper(app.getApplicationContext(), name, tables);
        this.tables = new HashMap<>(tables.length);
        for (Table table : tables) {
            this.tables.put(table.getName(), table);
        }
    }

    /**
     * 读取数据到内存
     */
    private JSONArray readRows(String name, String sql) {
        // Each result row becomes one JSONObject filled by every column of the named table, so the
        // query must return all those columns, as select * does; the cursor is closed even when a
        // read throws.
        SQLiteDatabase db = helper.getReadableDatabase();
        assert db != null;
        Cursor c = db.rawQuery(sql, null);
        JSONArray rows = new JSONArray();
        try {
            while (c.moveToNext()) {
                JSONObject row = new JSONObject();
                Column[] columns = tables.get(name).getColumns();
                for (Column column : columns) {
                    column.readCursor(c, row);
                }
                rows.put(row);
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return rows;
    }

    /**
     * 格式化条件
     */
    private void appendMatch(String name, String[] columnNames, JSONObject row, StringBuilder builder) {
        // Builds name=literal pairs joined by and, e.g. text a="x" and integer n=2 give " a='x'
        // and  n=2"; a name not in the table yields a null Column and a NullPointerException.
        Table table = tables.get(name);
        for (int i = 0; i < columnNames.length; i++) {
            Column column = table.column(columnNames[i]);
            builder.append(String.format(" %s=%s", columnNames[i], column.formatValue(row)));
            if (i != columnNames.length - 1) {
                builder.append(" and ");
            }
        }
    }

    /**
     * 追加条件。
     */
    private static void appendConditions(StringBuilder builder, Condition[] conditions) {
        // Joins Condition strings with and, e.g. " a=1 and  b='x'".
        for (int i = 0; i < conditions.length; i++) {
            builder.append(" ").append(conditions[i]);
            if (i != conditions.length - 1) {
                builder.append(" and ");
            }
        }
    }

    /**
     * 追加排序
     */
    private static void appendOrderBy(StringBuilder builder, OrderBy[] orderBy) {
        // Joins OrderBy strings with commas, e.g. " t desc, n asc".
        for (int i = 0; i < orderBy.length; i++) {
            builder.append(" ").append(orderBy[i]);
            if (i != orderBy.length - 1) {
                builder.append(",");
            }
        }
    }

    /**
     * 判断记录是否存在。
     */
    private boolean existsMatching(String name, String[] columnNames, JSONObject row) {
        boolean exists;
        SQLiteDatabase db = helper.getReadableDatabase();
        assert db != null;
        StringBuilder builder = new StringBuilder(String.format("select count(_id) from %s where ", name));
        appendMatch(name, columnNames, row, builder);
        Cursor c = db.rawQuery(builder.toString(), null);
        try {
            // A count without grouping returns exactly one row, so column 0 after moveToFirst
            // holds the count.
            c.moveToFirst();
            int count = c.getInt(0);
            exists = (count > 0);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return exists;
    }

    /**
     * 读取指定表格的数量。不带任何条件
     */
    public final int count(String table) {
        return count(table, null);
    }

    /**
     * 读取指定表格的数量。
     */
    public final int count(String table, Condition[] conditions) {
        SQLiteDatabase db = helper.getReadableDatabase();
        assert db != null;
        StringBuilder builder = new StringBuilder(String.format("select count(_id) from %s ", table));
        // A null array leaves out where, so every row is counted.
        if (conditions != null) {
            builder.append(" where ");
            appendConditions(builder, conditions);
        }
        Cursor c = db.rawQuery(builder.toString(), null);

        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    /**
     * 新插入记录。_id字段为空时不写入该字段。
     */
    public final long insert(String table, JSONObject value) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (Column column : tables.get(table).getColumns()) {
            // _id is left out when missing or JSON null so the database supplies it; every other
            // column is written even if absent from value, using the type's opt default, e.g. 0
            // for integer.
            if ("_id".equals(column.getName()) && value.isNull("_id")) {
                // _id为空时由数据库生成
            } else {
                column.putValue(values, value);
            }
        }
        if (db != null) {
            // Returns the new row ID, or -1 when the insert fails or no handle was obtained.
            return db.insert(table, null, values);
        }
        return -1;
    }

    /**
     * 读取数据。仅支持一个条件。
     */
    public final JSONArray select(String table, Condition condition, OrderBy orderBy) {
        // Wraps each non-null argument in a one-element array; a null one leaves out its clause,
        // and no limit is applied.
        return select(table, condition != null ? new Condition[]{condition} : null, orderBy != null ? new OrderBy[]{orderBy} : null, null);
    }

    /**
     * 读取数据。
     */
    public final JSONArray select(String table, Condition[] conditions, OrderBy[] orderBy, Limit limit) {
        // Clauses follow SQL's order of where, order by, then limit, e.g. select * from t where
        // a=1 order by n desc limit 10 offset 20, give or take spaces.
        StringBuilder builder = new StringBuilder(String.format("select * from %s ", table));
        if (conditions != null) {
            builder.append(" where ");
            appendConditions(builder, conditions);
        }
        if (orderBy != null) {
            builder.append(" order by ");
            appendOrderBy(builder, orderBy);
        }
        if (limit != null) {
            builder.append(" ").append(limit);
        }

        return readRows(table, builder.toString());
    }

    /**
     * 读取第一条数据。
     */
    public final JSONObject selectFirst(String table, Condition condition) {
        return selectFirst(table, new Condition[]{condition});
    }

    /**
     * 读取第一条数据。
     */
    public final JSONObject selectFirst(String table, Condition[] conditions) {
        JSONArray arr = select(table, conditions, null, null);
        // Reads every matching row and returns the first, or null when none match.
        return arr.length() != 0 ? arr.optJSONObject(0) : null;
    }

    /**
     * 关闭数据库。
     */
    public final void close() {
        if (helper != null) {
            helper.close();
        }
    }

    /**
     * Passes the arguments straight to SQLiteDatabase.update, so whereClause may hold ?
     * placeholders filled from whereArgs; the result is always true.
     */
    public final boolean update(String table,
                                ContentValues values,
                                String whereClause,
                                String[] whereArgs) {
        {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db != null) {
                db.update(table, values, whereClause,whereArgs);
            }
        }
        return true;
    }

    /**
     * 判断记录是否存在。
     */
    public final boolean exists(String table, String column, JSONObject obj) {
        // Checks one column, e.g. column code finds rows whose code equals obj's code value.
        return existsMatching(table, new String[]{column}, obj);
    }

    /**
     * 清空数据。
     */
    public final boolean delete(String table) {
        return delete(table, null);
    }

    /**
     * 删除符合条件的数据。
     */
    public final boolean delete(String table, Condition[] conditions) {
        SQLiteDatabase db = helper.getWritableDatabase();
        assert db != null;
        StringBuilder builder = new StringBuilder(String.format("delete from %s ", table));
        if (conditions != null) {
            builder.append(" where ");
            appendConditions(builder, conditions);
        }
        // With null conditions the statement is delete from the table alone, which removes every
        // row.
        db.execSQL(builder.toString());
        return true;
    }
}
