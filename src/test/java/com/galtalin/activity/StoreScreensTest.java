/*
 * Drives the store list and the store page against DictationServer, and checks what the screens
 * show and what they write to the local store and user data. The module helper builds a
 * LessonModuleActivity from an intent that carries a store id and a justInfo flag. It then waits
 * until the title text is filled, which marks the store's data as shown. The tests rely on the
 * server's stores: seven in all, exactly one at level 3, s1 free with two lessons, and s2 priced
 * at 10 diamonds.
 */
package com.galtalin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galtalin.R;
import com.galtalin.data.ServerTestBase;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {
    /**
     * Runs once per class and reuses the shared server if another screen test class already
     * started it.
     */
    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** Opens a store from the server, waiting for its title. */
    public static LessonModuleActivity module(String storeId, boolean justInfo) throws Exception {
        // _id picks the store; justInfo true opens the page only for viewing, and the second test
        // shows the add button is then invisible.
        Intent intent = new Intent(Screens.app(), LessonModuleActivity.class).putExtra("_id", storeId)
                .putExtra("justInfo", justInfo);
        LessonModuleActivity activity = Robolectric.buildActivity(LessonModuleActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title_text);
        // module returns only once the title has text, so callers can read the page's lists
        // without waiting again.
        ServerTestBase.waitFor(() -> title.length() > 0);
        return activity;
    }

    private static int visibility(LessonModuleActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void storeListsTheServersStoresFiltersByLevelAndOpensOne() throws Exception {
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        ListView stores = activity.findViewById(R.id.store_list);
        // The null check keeps the poll from throwing while the list has no adapter yet; seven is
        // the unfiltered number of stores on the server.
        ServerTestBase.waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getCount() == 7);
        assertEquals(7, stores.getAdapter().getCount());

        activity.findViewById(R.id.level_group).performClick();
        ListView levels = activity.findViewById(R.id.level_list);
        assertEquals(View.VISIBLE, levels.getVisibility());
        // Position 2 is the third level entry, and the assertions below show that it filters to
        // level 3.
        levels.performItemClick(levels.getAdapter().getView(2, null, levels), 2, 0);
        // Polled because the filtered list only appears after main-looper work has run.
        ServerTestBase.waitFor(() -> stores.getAdapter().getCount() == 1);
        ListAdapter level3 = stores.getAdapter();
        assertEquals(1, level3.getCount());
        assertEquals(3, ((JSONObject) level3.getItem(0)).optInt("level"));
        View row = level3.getView(0, null, stores); // published 60 days ago: not new
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.new_lesson_mark_view).getVisibility());
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.published).getVisibility());
        // Choosing a level also closes the level list again.
        assertEquals(View.GONE, levels.getVisibility());

        // A null view is enough here: the click is resolved from position 0 alone.
        stores.performItemClick(null, 0, 0);
        // The store page is started for a result, so it appears in getNextStartedActivityForResult
        // and not in the plain started queue.
        Intent module = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(((JSONObject) level3.getItem(0)).optString("_id"), module.getStringExtra("_id"));
    }

    @Test
    public void freeStoreIsAddedOpenedAndShownFromTheLocalCopy() throws Exception {
        // s1 is free and has two lessons; justInfo false makes the add button available.
        LessonModuleActivity activity = module("s1", false);
        assertEquals(2, ((ListView) activity.findViewById(R.id.lesson_list)).getAdapter().getCount());
        // Adding writes to the local store database at once, with no wait, and it reveals the open
        // button.
        activity.findViewById(R.id.add_group).performClick();
        assertTrue(Screens.app().getStoreDb().hasStore("s1"));
        assertEquals(View.VISIBLE, visibility(activity, R.id.open_group));
        activity.findViewById(R.id.open_group).performClick();
        // The open button passes the same store id on to the next screen.
        assertEquals("s1", shadowOf(activity).getNextStartedActivity().getStringExtra("_id"));

        // When reopened in info mode the page still lists both lessons, but the add button is
        // INVISIBLE, so it keeps its space.
        LessonModuleActivity info = module("s1", true);
        assertEquals(2, ((ListView) info.findViewById(R.id.lesson_list)).getAdapter().getCount());
        assertEquals(View.INVISIBLE, visibility(info, R.id.add_group));
    }

    @Test
    public void paidStoreNeedsEnoughDiamondsThenIsBought() throws Exception {
        // Five diamonds is below the price of 10 shown below, so a buy attempt only brings up the
        // no_money dialog.
        Screens.app().getUserInfoDb().putValue("total_diamond", 5);
        LessonModuleActivity activity = module("s2", false);
        assertEquals("10", ((TextView) activity.findViewById(R.id.llb_text)).getText().toString());
        activity.findViewById(R.id.buy_group).performClick();
        // Confirming that dialog does not buy anything: the store stays absent.
        Screens.confirm(activity, "no_money");
        assertFalse(Screens.app().getStoreDb().hasStore("s2"));

        // Raised on the same open page, without rebuilding it, so the purchase below succeeds only
        // if the balance is read when the button is clicked.
        Screens.app().getUserInfoDb().putValue("total_diamond", 30);
        activity.findViewById(R.id.buy_group).performClick();
        Screens.confirm(activity, "buy_confirm");
        assertTrue(Screens.app().getStoreDb().hasStore("s2"));
        // The balance of 30 minus the price of 10 leaves 20.
        assertEquals(20, Screens.app().getUserInfoDb().getTotalDiamond());
        assertEquals(View.VISIBLE, visibility(activity, R.id.open_group));
        assertEquals(View.VISIBLE, visibility(activity, R.id.paid_text));
        assertNotEquals(View.VISIBLE, visibility(activity, R.id.buy_group)); // bought once only
    }
}
