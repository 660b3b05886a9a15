package com.alnora.listing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.AwtApplication;
import com.alnora.LoadListener;
import com.alnora.TestApplication;
import com.alnora.binding.ListBinder;
import com.alnora.converter.BinderRegistry;
import com.alnora.database.Condition;
import com.alnora.database.Database;
import com.alnora.database.OrderBy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ListLoaderTest {

    private final List<String> events = new ArrayList<>();

    private final LoadListener listener = new LoadListener() {
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onEmpty() {
            events.add("empty");
        }
    };

    /** Lays the list out tall enough to show every row, which is what scrolling to the end does. */
    private static void layout(ListView list) {
        for (int i = 0; i < 4; i++) {
            list.requestLayout();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 5000);
        }
    }

    @Test
    public void loadsPagesOfTenAsTheEndComesIntoViewAndReportsAnEmptyList() throws Exception {
        Database db = AwtApplication.getInstance().getDatabase();
        db.delete("word");
        for (int i = 1; i <= 25; i++) {
            db.insert("word", new JSONObject().put("_id", i).put("title", "w" + i));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        ListLoader loader = new ListLoader("word", activity, db, list, new ListBinder(android.R.layout.simple_list_item_1,
                new BinderRegistry[] { new BinderRegistry(android.R.id.text1, "title", "text") }));
        loader.setListener(listener);
        loader.setOrderBy(new OrderBy[] { new OrderBy("_id", -1) });

        loader.reload();
        assertEquals(10, list.getAdapter().getCount());
        layout(list);
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("w25", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("w1", ((TextView) list.getAdapter().getView(24, null, list)).getText().toString());
        assertEquals(List.of("start"), events);

        // A reload starts over instead of appending.
        loader.setConditions(new Condition[] { new Condition("_id", 7) });
        loader.reload();
        assertEquals(1, list.getAdapter().getCount());
        loader.setConditions(new Condition[] { new Condition("_id", 99) });
        loader.reload();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(List.of("start", "start", "start", "empty"), events);
    }
}
