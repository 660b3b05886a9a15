package com.alnora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alnora.binding.ListBinder;
import com.alnora.binding.RowBinder;

import java.util.List;

import org.json.JSONObject;

/**
 * Binds each JSON row with the list config and an optional per-row callback.
 */
public class BindingAdapter extends ArrayAdapter<JSONObject> {

	private ListBinder config = null;
	private RowBinder callback = null;

	private List<JSONObject> items = null;
	private boolean hasHeader = false;
	
	
	/**
	 * If the config has a header layout, an empty JSON object is put at index 0 of the passed
	 * list itself. The caller's list grows by one, and data item k then sits at position k+1.
	 */
	public BindingAdapter(final Context context,
			final ListBinder listConfig,
			final RowBinder callback,
			final List<JSONObject> items) {
		super(context, listConfig.getLayoutId(), items);
		this.items = items;
		this.config = listConfig;
		this.hasHeader = this.config.hasHeader();
		if (this.hasHeader) {
			this.items.add(0, new JSONObject());
		}
		this.callback = callback;
	}
	

	@Override
	public View getView(final int position,
			View convertView, final ViewGroup parent) {
		
		final LayoutInflater inflater = LayoutInflater.from(parent
				.getContext());
		final ViewHolder holder;
		if (convertView == null) {
			if (this.hasHeader) {
				// Only a newly inflated view at position 0 gets the header layout.
				if (position == 0) {
					convertView = inflater.inflate(this.config.getHeaderLayoutId(),
							parent, false);
				} else {
					convertView = inflater.inflate(this.config.getLayoutId(),
							parent, false);
				}
			} else {
				convertView = inflater.inflate(this.config.getLayoutId(),
						parent, false);
			}
			assert convertView != null;
			// The holder is tied to this row view and stored in its tag for reuse.
			holder = new ViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The placeholder row is never bound.
		if (this.hasHeader && position == 0) {
			// Do nothing here.
		} else {
			final JSONObject item = getItem(position);
			// Config binding runs first, so the callback sees the already-bound row. The position
			// counts the placeholder row.
			this.config.bind(holder, item);
			if (this.callback != null) {
				this.callback.onRowBind(item, position, holder, convertView);
			}
		}
		return convertView;
	}
	
}
