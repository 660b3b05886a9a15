/*
 * Tests the content of MainActivity's four tabs against the local stores and the server. Stores
 * are added straight into the store table, and the screen is told to refresh through
 * onActivityResult with request 1000, used after the store screen, or 1001, used after the lesson
 * screen. Each started screen is taken from the Robolectric queue by started(), which consumes it.
 */
package com.galtalin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galtalin.R;
import com.galtalin.data.ServerTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Explicit intents compare by short class name and implicit ones by their data string, so the
     * market link in the More tab is checked the same way. With nothing started, the queue gives
     * null and this throws.
     */
    private static String started(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
    }

    @Test
    public void emptyLessonTabShowsTheTipThatOpensTheStore() throws Exception {
        MainActivity activity = MainScreenTest.open();
        View tip = activity.findViewById(R.id.no_data);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(activity.getString(R.string.store_title), text(activity, R.id.tips_title));
        tip.performClick();
        assertEquals(".activity.StoreActivity", started(activity));

        // Back from the store with a store added: the list shows it and the tip is gone.
        Screens.app().getStoreDb().addStore(activity, Screens.app().getLessonDb(), new JSONObject().put("_id", "a")
                .put("title", "Store a").put("level", 1).put("category", 1).put("lessons", new JSONArray()));
        // Result code 0 is RESULT_CANCELED, so the list reloads on return whatever the store
        // screen reports.
        activity.onActivityResult(1000, 0, null);
        assertEquals(1, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void lessonTabListsStoresNewestPlayedFirstOpensAndDeletes() throws Exception {
        MainActivity activity = MainScreenTest.open();
        for (String id : new String[] { "a", "b" }) {
            JSONObject lesson = new JSONObject().put("seq", 1).put("title", "L" + id);
            Screens.app().getStoreDb().addStore(activity, Screens.app().getLessonDb(), new JSONObject().put("_id", id)
                    .put("title", "Store " + id).put("level", 1).put("category", 1).put("lessons", new JSONArray().put(lesson)));
            // The 5 ms pause keeps the two adds from landing in the same millisecond, which the
            // newest-first order relies on to put b first.
            Thread.sleep(5);
        }
        activity.onActivityResult(1000, 0, null);
        ListView list = activity.findViewById(R.id.listview);
        assertEquals("Store b", ((JSONObject) list.getAdapter().getItem(0)).optString("title"));

        // Position 1 is store a; opening it and returning with 1001 moves it to the top, leaving a
        // at 0 and b at 1.
        list.performItemClick(null, 1, 0);
        Intent lessons = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("a", lessons.getStringExtra("_id"));
        activity.onActivityResult(1001, 0, null);
        assertEquals("Store a", ((JSONObject) list.getAdapter().getItem(0)).optString("title"));

        // The long click on position 1 therefore targets store b, and confirming removes both its
        // row and its lessons.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        Screens.confirm(activity, "delete_lesson");
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(Screens.app().getLessonDb().getLessonsByStore("b").length() == 0);
    }

    @Test
    public void topListTabRanksUsersFromTheServer() throws Exception {
        // A user is registered before the tab opens; the rank list is then expected to be
        // non-empty, with its first row numbered 1.
        Screens.register("榜上有名");
        MainActivity activity = MainScreenTest.open();
        MainScreenTest.showTab(activity, 1);
        ListView ranks = activity.findViewById(R.id.rank_list);
        ServerTestBase.waitFor(() -> ranks.getAdapter() != null && ranks.getAdapter().getCount() > 0);
        assertTrue(ranks.getAdapter().getCount() > 0);
        assertEquals("1", ((TextView) ranks.getChildAt(0).findViewById(R.id.no_text)).getText().toString());
        // The spinner is a sibling of the list, so it is found through their shared parent.
        View spinner = ((View) ranks.getParent()).findViewById(R.id.loading);
        ServerTestBase.waitFor(() -> spinner.getVisibility() == View.GONE); // the last page is in
        assertNull(spinner.getAnimation()); // no longer drawn
    }

    @Test
    public void infoTabShowsTheUsersNumbersAndShares() throws Exception {
        // The numbers are seeded as ints and must appear as their decimal text; today_quiz_total
        // goes through a format string instead.
        Screens.app().getUserInfoDb().setUserInfo(new JSONObject().put("name", "小明").put("total_star", 12)
                .put("total_diamond", 30).put("today_quiz_total", 3));
        MainActivity activity = MainScreenTest.open();
        MainScreenTest.showTab(activity, 2);
        assertEquals("小明", text(activity, R.id.name_text));
        assertEquals("12", text(activity, R.id.total_star));
        assertEquals("30", text(activity, R.id.total_diamond));
        assertEquals(activity.getString(R.string.today_quiz_total, 3), text(activity, R.id.today_quiz_total_text));
        activity.findViewById(R.id.share_btn).performClick();
        // The started intent is a chooser, and the share intent itself rides in its EXTRA_INTENT
        // extra.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_score), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreTabOpensItsSixEntries() {
        MainActivity activity = MainScreenTest.open();
        MainScreenTest.showTab(activity, 3);
        assertEquals(activity.getString(R.string.settings_wrong_worlds_count, 0), text(activity, R.id.wrong_words_count));
        // Entries and expected targets are parallel arrays; the last target is a market link,
        // matched by its data string through started().
        int[] entries = { R.id.recommend, R.id.wrong_words, R.id.setting, R.id.question, R.id.about, R.id.rate };
        String[] screens = { ".activity.MoreRecommendActivity", ".activity.MoreWrongWordsActivity",
                ".activity.MoreSettingActivity", ".activity.MoreQuestionActivity", ".activity.MoreAboutActivity",
                "market://details?id=com.galtalin" };
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i], started(activity));
        }
    }
}
