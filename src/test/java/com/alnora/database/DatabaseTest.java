package com.alnora.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Database over tables shaped like TxApplication.getTables(). */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private Database db;

    @Before
    public void open() {
        db = new Database(RuntimeEnvironment.getApplication(), "test.db", new Table[] {
                new Table("store", new Column[] {
                        new Column("_id", ColumnType.VARCHAR_256, false),
                        new Column("title", ColumnType.VARCHAR_512, false),
                        new Column("network", ColumnType.BOOLEAN, true),
                        new Column("lastPlay", ColumnType.LONG, false),
                        new Column("progress", ColumnType.INTEGER, false), }),
                new Table("wrong_word", new Column[] {
                        new Column("_id", ColumnType.INTEGER, false),
                        new Column("answer", ColumnType.VARCHAR_128, false), }), });
    }

    private static JSONObject store(String id, String title, long lastPlay) throws Exception {
        return new JSONObject().put("_id", id).put("title", title).put("lastPlay", lastPlay).put("network", true);
    }

    @Test
    public void createsTheSchemaAndInsertsWithAndWithoutId() throws Exception {
        assertEquals(0, db.count("store"));
        assertTrue(db.insert("store", store("s1", "It's one", 5L)) != -1);
        long first = db.insert("wrong_word", new JSONObject().put("answer", "好"));
        long second = db.insert("wrong_word", new JSONObject().put("answer", "人"));
        assertEquals(first + 1, second);

        JSONObject row = db.selectFirst("store", new Condition("_id", "s1"));
        assertEquals("It's one", row.getString("title"));
        assertEquals(5L, row.getLong("lastPlay"));
        assertTrue(row.getBoolean("network"));
        assertEquals(0, row.getInt("progress"));
        assertEquals("人", db.selectFirst("wrong_word", new Condition("_id", second)).getString("answer"));
        assertNull(db.selectFirst("store", new Condition("_id", "none")));
    }

    @Test
    public void selectsWithConditionsOrderAndPages() throws Exception {
        for (int i = 0; i < 25; i++) {
            db.insert("store", store("s" + i, i % 2 == 0 ? "even" : "odd", i));
        }
        JSONArray odd = db.select("store", new Condition("title", "odd"), new OrderBy("lastPlay", -1));
        assertEquals(12, odd.length());
        assertEquals(23, odd.getJSONObject(0).getLong("lastPlay"));

        OrderBy[] byTime = {new OrderBy("lastPlay", 1)};
        assertEquals(10, db.select("store", null, byTime, new Limit(0)).length());
        JSONArray last = db.select("store", null, byTime, new Limit(2));
        assertEquals(5, last.length());
        assertEquals(20, last.getJSONObject(0).getLong("lastPlay"));
        JSONArray both = db.select("store", new Condition[] {new Condition("title", "even"), new Condition("lastPlay", 4)}, null, null);
        assertEquals("s4", both.getJSONObject(0).getString("_id"));
        assertEquals(1, both.length());
        assertEquals(13, db.count("store", new Condition[] {new Condition("title", "even")}));
    }

    @Test
    public void existsUpdatesAndDeletes() throws Exception {
        db.insert("store", store("a", "A", 1));
        db.insert("store", store("b", "B", 2));
        assertTrue(db.exists("store", "title", new JSONObject().put("title", "A")));
        assertFalse(db.exists("store", "title", new JSONObject().put("title", "C")));

        ContentValues values = new ContentValues();
        values.put("progress", 3);
        db.update("store", values, "_id=?", new String[] {"a"});
        assertEquals(3, db.selectFirst("store", new Condition("_id", "a")).getInt("progress"));
        assertEquals(0, db.selectFirst("store", new Condition("_id", "b")).getInt("progress"));

        db.delete("store", new Condition[] {new Condition("_id", "a")});
        assertEquals(1, db.count("store"));
        db.delete("store");
        assertEquals(0, db.count("store"));
    }
}
