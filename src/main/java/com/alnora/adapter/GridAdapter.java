/*
 * ListView adapter that wraps a BindingAdapter and groups its items into rows: list position p
 * holds items p * columns to p * columns + columns - 1. getView builds or recycles a horizontal
 * LinearLayout for each row. It asks the wrapped adapter for each cell, passing the cell already
 * in that slot as its convertView. A DataSetObserver on the wrapped adapter forwards its changes,
 * so the ListView redraws.
 */
package com.alnora.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Lays the rows of a BindingAdapter out as a grid in a ListView: each list row holds columns
 * cells of equal width, spacing pixels apart. Changes to the wrapped adapter show at once.
 */
public final class GridAdapter extends BaseAdapter implements WrapperListAdapter {

    private Context context;

    private BindingAdapter adapter;

    private int spacing, columns;

    public GridAdapter(Context context, BindingAdapter adapter, int spacing, int columns) {
        this.context = context;
        this.adapter = adapter;
        this.spacing = spacing;
        this.columns = columns;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    /**
     * For example 7 items in 3 columns give 3 rows.
     */
    @Override
    public int getCount() {
        // Ceiling division; columns is the divisor, so it must be at least 1.
        return (adapter.getCount() + columns - 1) / columns;
    }

    /**
     * The first item of the row.
     */
    @Override
    public Object getItem(int position) {
        return adapter.getItem(position * columns);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            // A short last row keeps the cell width: each cell weighs 1 of columns.
            row.setWeightSum(columns);
            // Half the spacing on each side of every row and every cell adds up to one full
            // spacing between neighbours; for example, spacing 10 gives 5 + 5 between two cells.
            row.setPadding(0, spacing / 2, 0, spacing / 2);
        }
        for (int i = 0; i < columns; i++) {
            int item = position * columns + i;
            // A recycled row already holds cells, and the one at slot i is offered back to the
            // wrapped adapter for reuse.
            View old = row.getChildCount() > i ? row.getChildAt(i) : null;
            if (item < adapter.getCount()) {
                View cell = adapter.getView(item, old, row);
                // Only a new view replaces the child, and it goes in at the same slot so the
                // column order holds.
                if (cell != old) {
                    if (old != null) {
                        row.removeViewAt(i);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    params.setMargins(spacing / 2, 0, spacing / 2, 0);
                    row.addView(cell, i, params);
                }
                cell.setVisibility(View.VISIBLE);
            } else if (old != null) {
                // Slots past the last item keep a stale cell hidden with INVISIBLE, so it still
                // takes its width. For example, with 7 items in 3 columns, slots 1 and 2 of the
                // third row are hidden.
                old.setVisibility(View.INVISIBLE);
            }
        }
        return row;
    }

}
