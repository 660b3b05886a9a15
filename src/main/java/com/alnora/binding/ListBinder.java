/*
 * Binds a JSON array into a ListView. Each element becomes one entry in a BindingAdapter built
 * with this binder and an optional RowBinder. In grid mode that adapter is wrapped in a
 * GridAdapter with the set columns and spacing. The first bind on a list creates the adapter, and
 * later binds append to it, which is how the paged loaders add pages.
 */
package com.alnora.binding;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnora.adapter.BindingAdapter;
import com.alnora.adapter.GridAdapter;
import com.alnora.converter.BinderRegistry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * To bind a list
 */
public final class ListBinder extends DataBinder {

    /**
     * headerLayoutId stays -1, which hasHeader reads as "no header set".
     */
    private int layoutId, headerLayoutId;

    private boolean gridEnabled = false;

    private int columns, spacing;

    public ListBinder(int layoutId, BinderRegistry[] bindings) {
        super(bindings);
        this.layoutId = layoutId;
        this.headerLayoutId = -1;
    }

    /**
     * Call this before the first bindList, because later binds cast the existing adapter to
     * GridAdapter whenever grid mode is on. Returns this so calls can be chained.
     */
    public final ListBinder setGrid(int columns, int spacing) {
        this.gridEnabled = true;
        this.columns = columns;
        this.spacing = spacing;
        return this;
    }

    public final void bindList(Context context, JSONArray data, ListView listView) {
        bindList(context, data, listView, null);
    }

    public final void bindList(Context context, JSONArray data, ListView listView, RowBinder rowBinder) {
        if (data != null) {
            // optJSONObject gives null for elements that are not objects, so those positions hold
            // null. For example, [{"a":1}, 3] becomes [object, null].
            List<JSONObject> values = new ArrayList<JSONObject>(data.length());
            for (int i = 0; i < data.length(); i++) {
                values.add(data.optJSONObject(i));
            }

            ListAdapter existing = listView.getAdapter();
            // First bind on this list: a new adapter gets this binder, the row binder and the
            // values.
            if (existing == null) { //if adapter is not set, create one
                BindingAdapter adapter = new BindingAdapter(context, this, rowBinder, values);
                if (gridEnabled) {
                    GridAdapter gridAdapter =
                            new GridAdapter(context, adapter, spacing, columns);
                    listView.setAdapter(gridAdapter);
                } else {
                    listView.setAdapter(adapter);
                }
            } else {
                // Later binds append to the existing BindingAdapter, unwrapped from the
                // GridAdapter in grid mode. The casts assume that adapter was set by this method.
                BindingAdapter adapter;
                if (gridEnabled) {
                    GridAdapter gridAdapter = (GridAdapter) existing;
                    adapter = (BindingAdapter) gridAdapter.getWrappedAdapter();
                } else {
                    adapter = (BindingAdapter) existing;
                }
                adapter.addAll(values);
                // Makes the list redraw with the appended rows.
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final boolean hasHeader() {
        return headerLayoutId != -1;
    }

    public final int getLayoutId() {
        return layoutId;
    }

    public final int getHeaderLayoutId() {
        return headerLayoutId;
    }

}
