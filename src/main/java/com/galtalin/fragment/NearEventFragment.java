/*
 * Lists nearby events and serves as the base for the other event-style fragments. It switches
 * NearFragment to the event adapter, click listener and row layout, and fetches from a path built
 * from the stored coordinates. buildUrl, getFields and the click listener can be overridden, while
 * the adapter and layout are final.
 */
package com.galtalin.fragment;

import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.binding.FieldBinding;
import com.alnora.item.DataAdapter;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.TxFragmentActivity;
import com.galtalin.data.UserPrefs;

public class NearEventFragment extends NearFragment {

	@Override
	protected AdapterView.OnItemClickListener createItemClickListener(
			final TxFragmentActivity act,
			final ListView list_view) {
		return new NearEventItemClickListener(this, act, list_view);
	}

	@Override
	protected final DataAdapter createDataAdapter(
			final TxApplication app,
			final TxFragmentActivity act, final ListView list_view) {
		return new NearEventDataAdapter(this, app, act, list_view);
	}

	@Override
	protected String buildUrl(final UserPrefs prefs) {
		// Longitude comes before latitude; with 121.5 and 31.2 the path is
		// "/near_user_events/121.5/31.2", with no token.
		return "/near_user_events/" + prefs.getLongitude() + "/" + prefs.getLatitude();
	}

	@Override
	protected final int getItemLayout() {
		return R.layout.fragment_event_item;
	}

	@Override
	protected FieldBinding[] getFields() {
		// Binds the short msg field; EventDetailFragment binds msg_long instead.
		return new FieldBinding[]{
				new FieldBinding(R.id.fragment_chat_avatar, "avatar", "url_avatar"),
				new FieldBinding(R.id.fragment_chat_name, "user_name", "text"),
				new FieldBinding(R.id.fragment_chat_msg, "msg", "text"),
				new FieldBinding(R.id.fragment_chat_time, "time", "last_play"),
		};
	}
}
