/*
 * Opens screens that mainly show a page, and checks each one's header title. HelpActivity needs a
 * layout id in its intent, and SchoolActivity takes its titles from the school extra.
 */
package com.galtalin.tx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Intent;

import com.galtalin.R;
import com.galtalin.activity.AboutActivity;
import com.galtalin.activity.EventActivity;
import com.galtalin.activity.HelpActivity;
import com.galtalin.activity.LessonTopActivity;
import com.galtalin.activity.QueryOrderActivity;
import com.galtalin.activity.SchoolActivity;
import com.galtalin.activity.UserFanActivity;
import com.galtalin.activity.UserFollowActivity;

import org.junit.Test;

/** The screens that show a page and its title, the help page and the school header. */
public class StaticPagesTest extends TxScreenTest {

	@Test
	public void pagesOpenWithTheirTitles() {
		// This array and titles are matched by index, so they must stay the same length and in the
		// same order.
		Class<?>[] screens = {AboutActivity.class, EventActivity.class, LessonTopActivity.class,
				QueryOrderActivity.class, UserFanActivity.class, UserFollowActivity.class};
		int[] titles = {R.string.title_about, R.string.title_event, R.string.title_lesson_top,
				R.string.title_query_order, R.string.title_user_fan, R.string.title_user_follow};
		for (int i = 0; i < screens.length; i++) {
			// The array holds Class<?>, so each entry is cast to get an Activity back from open.
			@SuppressWarnings("unchecked")
			Activity page = open((Class<Activity>) screens[i]);
			assertEquals(app().getString(titles[i]), title(page));
		}
	}

	@Test
	public void helpShowsTheLayoutItIsGiven() {
		// The layout extra tells the help screen which page layout to show.
		HelpActivity help = open(HelpActivity.class, new Intent().putExtra("layout", R.layout.page_about));
		assertEquals(app().getString(R.string.title_help), title(help));
		// Without the layout extra, setup throws IllegalStateException.
		assertThrows(IllegalStateException.class, () -> open(HelpActivity.class));
	}

	@Test
	public void schoolHeaderNamesTheSchool() {
		// The school name fills both the header title and the two formatted strings; school_uid is
		// passed but not checked here.
		SchoolActivity school = open(SchoolActivity.class,
				new Intent().putExtra("school", "Hill School").putExtra("school_uid", "s9"));
		assertEquals("Hill School", title(school));
		assertEquals(app().getString(R.string.school_header_title, "Hill School"), text(school, R.id.title));
		assertEquals(app().getString(R.string.school_subtitle, "Hill School"), text(school, R.id.subtitle));
	}
}
