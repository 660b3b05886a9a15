package com.alnora.listing;

import com.alnora.database.Limit;

import org.json.JSONArray;

final class PageLoader implements PageListener {

    final ListLoader owner;

    PageLoader(ListLoader owner) {
        this.owner = owner;
    }

    /**
     * Fetches the page synchronously and appends it. Owner fields are read at each call, so later
     * setConditions or setOrderBy calls apply to the next pages.
     */
    @Override
    public final void onPage(int page) {
        Limit limit = new Limit(page);
        JSONArray data = owner.database.select(owner.table, owner.conditions, owner.orderBy, limit);
        owner.binder.bindList(owner.context, data, owner.listView, owner.rowBinder);
    }

}
