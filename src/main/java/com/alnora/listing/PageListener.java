/*
 * Asked for a page number by PagingScrollListener when the list is scrolled to its end.
 */
package com.alnora.listing;

/**
 * Paging listener
 */
public interface PageListener {

    void onPage(int page);

}
