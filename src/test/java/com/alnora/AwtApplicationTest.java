package com.alnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.alnora.cache.StringCache;
import com.alnora.database.Table;
import com.alnora.storage.Storage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class AwtApplicationTest {

    @Test
    public void userStorageKeepsTheRowAcrossInstances() throws Exception {
        AwtApplication app = AwtApplication.getInstance();
        app.getUserDatabase().put("user_info", new JSONObject().put("token", "t1").put("total_star", 3));
        app.getUserDatabase().put("user_info", "total_star", 5);

        JSONObject row = new Storage(app, new Table[] { TestApplication.USER_INFO }).get("user_info");
        assertEquals("t1", row.getString("token"));
        assertEquals(5, row.getInt("total_star"));
        assertFalse(row.getBoolean("avatar_updated"));
        assertNull(app.getUserDatabase().get("none"));
    }

    @Test
    public void stringCacheEntriesExpireByTheReadersTimeout() {
        StringCache cache = AwtApplication.getCache();
        cache.put("/v/1/stores", "[1]", "UTF-8", 60000);
        assertEquals("[1]", cache.get("/v/1/stores", "UTF-8", 60000));
        assertNull(cache.get("/v/1/stores", "UTF-8", 0));
        assertNull(cache.get("/v/1/other", "UTF-8", 60000));
    }

    @Test
    public void aChangedImageLeavesTheBitmapCache() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        AwtApplication.getBitmapCache().put("/a/a_1.jpg", bitmap);
        assertSame(bitmap, AwtApplication.getBitmapCache().get("/a/a_1.jpg"));
        ((AwtApplication) RuntimeEnvironment.getApplication()).onImageChanged("/a/a_1.jpg");
        assertNull(AwtApplication.getBitmapCache().get("/a/a_1.jpg"));
    }
}
