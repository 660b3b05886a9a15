/*
 * Shows one event's detail as a list, fetched from a path keyed by the "event_id" intent extra. It
 * uses NearEventFragment's event adapter and row layout. Unlike its parent, it calls prepare on
 * the list helper before loading and binds the long message text.
 */
package com.galtalin.fragment;

import android.widget.AdapterView;
import android.widget.ListView;

import com.alnora.binding.FieldBinding;
import com.alnora.list.RemoteListHelper;
import com.galtalin.R;
import com.galtalin.TxFragmentActivity;
import com.galtalin.data.UserPrefs;

public class EventDetailFragment extends NearEventFragment {

	/**
	 * No listener is set on rows, which replaces the event click handling of NearEventFragment.
	 */
	@Override
	protected final AdapterView.OnItemClickListener createItemClickListener(
			final TxFragmentActivity act,
			final ListView list_view) {
		return null;
	}

	@Override
	protected final String buildUrl(final UserPrefs prefs) {
		// The path carries no token; with event_id "42" it becomes "/event/42".
		return "/event/" + getActivity().getIntent().getStringExtra("event_id");
	}

	/**
	 * prepare is called before load here, while NearFragment's version calls load alone.
	 */
	@Override
	protected final void configureHelper(final RemoteListHelper helper) {
		helper.prepare();
		helper.load();
	}

	@Override
	protected final boolean isPagingEnabled() {
		return false;
	}

	@Override
	protected final FieldBinding[] getFields() {
		// Uses the same ids as NearEventFragment but binds msg_long instead of msg.
		return new FieldBinding[]{
				new FieldBinding(R.id.fragment_chat_avatar, "avatar", "url_avatar"),
				new FieldBinding(R.id.fragment_chat_name, "user_name", "text"),
				new FieldBinding(R.id.fragment_chat_msg, "msg_long", "text"),
				new FieldBinding(R.id.fragment_chat_time, "time", "last_play"),
		};
	}
}
