package com.alnora;

import com.alnora.database.Column;
import com.alnora.database.ColumnType;
import com.alnora.database.Table;

/** The smallest AwtApplication: one shared table, one user table. */
public class TestApplication extends AwtApplication {

    static final Table USER_INFO = new Table("user_info", new Column[] {
            new Column("token", ColumnType.TEXT, false),
            new Column("avatar_updated", ColumnType.BOOLEAN, false),
            new Column("total_star", ColumnType.INTEGER, false), });

    @Override
    protected Table[] getTables() {
        return new Table[] { new Table("word", new Column[] {
                new Column("_id", ColumnType.INTEGER, false), new Column("title", ColumnType.TEXT, false), }), };
    }

    @Override
    protected Table[] getUserTables() {
        return new Table[] { USER_INFO };
    }

    @Override
    protected String getDatabaseName() {
        return "test.db";
    }
}
