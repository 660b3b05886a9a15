/*
 * Fills a ListView from a Database table, one page at a time. reload drops the old adapter and
 * selects the first page with the set conditions and order. It binds that page through a
 * ListBinder and installs a PagingScrollListener whose PageLoader selects later pages from the
 * same fields. setConditions and setOrderBy apply to the next select made.
 */
package com.alnora.listing;

import android.content.Context;
import android.widget.ListView;

import com.alnora.LoadListener;
import com.alnora.binding.ListBinder;
import com.alnora.binding.RowBinder;
import com.alnora.database.Condition;
import com.alnora.database.Database;
import com.alnora.database.Limit;
import com.alnora.database.OrderBy;

import org.json.JSONArray;

/**
 * To all to be load in list
 */
public final class ListLoader {

    Context context;

    Database database;

    String table;

    Condition[] conditions;

    OrderBy[] orderBy;

    ListView listView;

    ListBinder binder;

    RowBinder rowBinder;

    private boolean usePaging;

    private LoadListener pagingCallback;

    public ListLoader(String table, Context context, Database database, ListView listView, ListBinder binder) {
        this(table, context, database, listView, binder, null);
    }

    public ListLoader(String table, Context context, Database database, ListView listView, ListBinder binder, RowBinder rowBinder) {
        this.table = table;
        this.listView = listView;
        this.binder = binder;
        this.rowBinder = rowBinder;
        this.database = database;
        this.context = context;
        this.usePaging = true;
    }

    public final void reload() {
        if (listView.getAdapter() != null) {
            // With no adapter, ListBinder builds a fresh one instead of appending to the old rows.
            listView.setAdapter(null); //clear old contents
        }
        Limit limit = null;
        if (usePaging) {
            // Page 0 is fetched here; the scroll listener then asks for page 1 and up.
            limit = new Limit(0);
        }

        if (pagingCallback != null) {
            pagingCallback.onStart();
        }

        JSONArray data = database.select(table, conditions, orderBy, limit);
        binder.bindList(context, data, listView, rowBinder);

        // onEmpty fires only when this first page has no rows, always after onStart.
        if (pagingCallback != null && data.length() == 0) {
            pagingCallback.onEmpty();
        }

        if (usePaging) {
            // A new listener on each reload restarts its page count at 0.
            listView.setOnScrollListener(new PagingScrollListener(new PageLoader(this)));
        }
    }

    public final void setListener(LoadListener callback) {
        this.pagingCallback = callback;
    }

    public final void setConditions(Condition[] conditions) {
        this.conditions = conditions;
    }

    public final void setOrderBy(OrderBy[] orderBy) {
        this.orderBy = orderBy;
    }

}
