/*
 * Tests store requests, the list of a user's stores, and the user page, all against the test
 * server. Tests sign in first, then poll with waitFor until server data reaches an adapter or a
 * view. Intents that the screens start are read from the shadow activity to check their extras.
 */
package com.galtalin.tx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtalin.R;
import com.galtalin.activity.LoginActivity;
import com.galtalin.activity.StoreRequestActivity;
import com.galtalin.activity.StoreScreensTest;
import com.galtalin.activity.UserInfoActivity;
import com.galtalin.activity.UserStoreActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Store requests, a user's stores, and the user page with its follow state and links. */
public class UserScreensTest extends TxScreenTest {

	@Test
	public void storeRequestIsPostedAndListedAmongTheUsersStores() throws Exception {
		JSONObject user = signIn("request" + System.nanoTime());
		StoreRequestActivity request = open(StoreRequestActivity.class);
		// A TextView made here stands in as the submit button; submitRequest enables and disables
		// the view passed to it.
		TextView submit = new TextView(request);
		request.submitRequest(submit);
		// With no description the request is not sent: a toast appears and the view stays enabled.
		assertEquals(app().getString(R.string.hint_store_request_input_desc), ShadowToast.getTextOfLatestToast());
		assertTrue(submit.isEnabled());

		((GridView) request.findViewById(R.id.grade_grid)).setItemChecked(1, true);
		((EditText) request.findViewById(R.id.desc)).setText("Idioms of the seasons");
		request.submitRequest(submit);
		// The screen finishes only after the server accepts the request.
		waitFor(request::isFinishing);

		// self_create true lists the stores this user created, under the self-lesson title.
		Intent own = new Intent().putExtra("user_id", user.getString("_id")).putExtra("self_create", true);
		UserStoreActivity stores = open(UserStoreActivity.class, own);
		assertEquals(app().getString(R.string.title_user_self_lesson), title(stores));
		ListView list = (ListView) stores.findViewById(R.id.store_list);
		// The adapter appears only with the server reply, so the wait checks both that it exists
		// and that it holds one row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		JSONObject store = (JSONObject) list.getAdapter().getItem(0);
		assertEquals("Idioms of the seasons", store.getString("title"));
		assertEquals(app().getString(R.string.grade_2), store.getString("grade"));

		// The other flag lists the same stores, and a tapped one opens its store page.
		UserStoreActivity theirs = open(UserStoreActivity.class, new Intent().putExtra("user_id", user.getString("_id")));
		ListView other = (ListView) theirs.findViewById(R.id.store_list);
		waitFor(() -> other.getAdapter() != null && other.getAdapter().getCount() == 1);
		shadowOf(other).performItemClick(0);
		// The started intent carries the store's _id, which is enough to open its store page.
		String id = shadowOf(theirs).getNextStartedActivity().getStringExtra("_id");
		assertEquals("Idioms of the seasons", text(StoreScreensTest.module(id, false), R.id.title_text));
	}

	@Test
	public void userPageShowsTheFollowStateAndLinks() throws Exception {
		JSONObject user = signIn("info" + System.nanoTime());
		String id = user.getString("_id");
		// The name extra becomes the page title.
		UserInfoActivity page = open(UserInfoActivity.class, new Intent().putExtra("name", "Lin").putExtra("_id", id));
		assertEquals("Lin", title(page));
		TextView follow = (TextView) page.findViewById(R.id.follow);
		// The follow view stays hidden until the follow state arrives from the server.
		waitFor(() -> follow.getVisibility() == View.VISIBLE);
		// No request follows anybody.
		assertFalse(follow.isSelected());

		// Each link starts a screen for the same user_id; the intent is taken from the queue right
		// after each call.
		page.showUserFan(null);
		assertEquals(id, shadowOf(page).getNextStartedActivity().getStringExtra("user_id"));
		page.showUserFollow(null);
		assertEquals(id, shadowOf(page).getNextStartedActivity().getStringExtra("user_id"));
		// The self-lesson link opens UserStoreActivity with self_create true.
		page.showUserSelfLesson(null);
		Intent lessons = shadowOf(page).getNextStartedActivity();
		assertEquals(UserStoreActivity.class.getName(), lessons.getComponent().getClassName());
		assertEquals(id, lessons.getStringExtra("user_id"));
		assertTrue(lessons.getBooleanExtra("self_create", false));
	}

	@Test
	public void followWithoutAUserAsksForLogin() {
		// Without an _id extra there is no user to follow.
		UserInfoActivity page = open(UserInfoActivity.class, new Intent().putExtra("name", "Lin"));
		// Tapping follow then starts LoginActivity.
		page.findViewById(R.id.right_button).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		// The user page stays open behind the login screen.
		assertFalse(page.isFinishing());
	}
}
