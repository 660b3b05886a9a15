/*
 * Renders a page of ten rows for select, e.g. page index 2 gives limit 10 offset 20.
 */
package com.alnora.database;

public final class Limit {
    private int pageSize = 10;
    private int pageIndex;

    public Limit(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public final String toString() {
        return " limit " + pageSize + " offset " + pageSize * pageIndex;
    }
}
