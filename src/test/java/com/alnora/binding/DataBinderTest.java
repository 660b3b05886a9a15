package com.alnora.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.AwtApplication;
import com.alnora.TestApplication;
import com.alnora.converter.BinderRegistry;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class DataBinderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private <T extends View> T add(LinearLayout root, T view, int id) {
        view.setId(id);
        root.addView(view);
        return view;
    }

    private static Bitmap image(ImageView view) {
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void bindsTextVisibilityAndFileImagesThroughTheCache() throws Exception {
        LinearLayout root = new LinearLayout(context);
        TextView name = add(root, new TextView(context), 1);
        View badge = add(root, new View(context), 2);
        ImageView cover = add(root, new ImageView(context), 3);
        ImageView photo = add(root, new ImageView(context), 4);
        File file = new File(context.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DataBinder binder = new DataBinder(new BinderRegistry[] {
                new BinderRegistry(1, "name", "text"),
                new BinderRegistry(2, "count", "positive_visible"),
                new BinderRegistry(3, "cover", "file_img_ignore_null"),
                new BinderRegistry(4, "photo", "file_img"), });

        JSONObject[] seen = new JSONObject[1];
        binder.bind(root, new JSONObject().put("name", "Ann").put("count", 0)
                .put("cover", file.getPath()).put("photo", file.getPath()), data -> seen[0] = data);
        assertEquals("Ann", name.getText().toString());
        assertEquals(View.INVISIBLE, badge.getVisibility());
        Bitmap cached = (Bitmap) AwtApplication.getBitmapCache().get(file.getPath());
        assertNotNull(cached);
        assertSame(cached, image(cover));
        assertSame(cached, image(photo));
        assertEquals("Ann", seen[0].getString("name"));

        // A blank name clears file_img but leaves file_img_ignore_null.
        binder.bind(root, new JSONObject().put("count", 2).put("cover", "").put("photo", ""));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertSame(cached, image(cover));
        assertNull(image(photo));
    }

    @Test
    public void anUnknownBinderNameFailsAtConstruction() {
        try {
            new BinderRegistry(1, "grade", "grade_text");
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Can't get converter using key:grade_text", expected.getMessage());
        }
    }
}
