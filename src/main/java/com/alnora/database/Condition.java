/*
 * Renders one equality test for a where clause. A String value is quoted and escaped, e.g. name
 * and O'Neil give name='O''Neil'; any other value goes through String.valueOf, e.g. age and 3 give
 * age=3.
 */
package com.alnora.database;

import android.database.DatabaseUtils;

/**
 * 查询条件。
 */
public final class Condition {
    protected String name;
    protected Object value;

    public Condition(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final String toString() {
        String val;
        if (value instanceof String) {
            val = DatabaseUtils.sqlEscapeString((String) this.value);
        } else {
            val = String.valueOf(value);
        }
        return name + "=" + val;
    }
}
