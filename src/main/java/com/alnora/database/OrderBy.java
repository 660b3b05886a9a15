/*
 * Renders one order by term. Direction 1 gives asc and -1 gives desc; any other value leaves the
 * keyword off, so SQL's default ascending order applies.
 */
package com.alnora.database;

/**
 * 排序条件。
 */
public final class OrderBy {
    private String name;
    private int direction;

    public OrderBy(String name, int direction) {
        this.name = name;
        this.direction = direction;
    }

    @Override
    public final String toString() {
        String order = "";
        if (direction == 1) {
            order = "asc";
        } else if (direction == -1) {
            order = "desc";
        }
        return String.format("%s %s", name, order);
    }
}
