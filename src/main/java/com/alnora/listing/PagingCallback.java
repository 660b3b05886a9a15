/*
 * Requests a later page for a ListPagingLoader. It passes the page to addPagingParams with the
 * loader's items. It then reruns the load with the params shared by every page of that load().
 */
package com.alnora.listing;

import com.alnora.network.UrlUtils;
import com.c.a.a.v;

final class PagingCallback implements PageListener {

    final ListPagingLoader owner;

    final v params;

    PagingCallback(ListPagingLoader owner, v params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void onPage(int page) {
        owner.attempt = 0; //reset retry counter
        UrlUtils.addPagingParams(owner.items, page);
        owner.load(owner.listView, owner.rowBinder, params);
    }

}
