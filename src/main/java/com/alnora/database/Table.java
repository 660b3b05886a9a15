package com.alnora.database;

/**
 * 数据表。
 */
public final class Table {

    private String name;
    private Column[] columns;

    public Table(String name, Column[] columns) {
        this.name = name;
        this.columns = columns;
    }

    /**
     * 获取Column对象。
     */
    public final Column column(String name) {
        // Exact, case-sensitive match; returns null when no column has the name.
        for (Column col : columns) {
            if (col.getName().equals(name)) {
                return col;
            }
        }
        return null;
    }

    /**
     * 名称
     */
    public final String getName() {
        return name;
    }

    /**
     * 读取所有Column对象。
     */
    public final Column[] getColumns() {
        return columns;
    }

    /**
     * 表结构的描述。
     */
    @Override
    public final String toString() {
        // Builds the statement the helper runs in onCreate, e.g. table t with an _id LONG column
        // and a TEXT column a, both built with nullable true, gives "create table t(_id long
        // primary key,a text)".
        StringBuilder builder = new StringBuilder();
        builder.append("create table ").append(name).append("(");
        for (int i = 0; i < columns.length; i++) {
            Column column = columns[i];
            builder.append(column);
            // Any column named _id becomes the table's primary key, whatever its type.
            if ("_id".equals(column.getName())) {
                builder.append(" primary key");
            }
            if (i != columns.length - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        return builder.toString();
    }
}
