/*
 * Maps the generic load callbacks onto page callbacks: onStart becomes onLoadStart and onDone
 * becomes onLoadEnd, so implementers supply only those two.
 */
package com.alnora;

/**
 * A load listener that hears each page load start and end. ListPagingLoader reports the end
 * through onDone, so it also serves as that loader's Callback.
 */
public interface PagingListener extends LoadListener, Callback {

    void onLoadStart();

    void onLoadEnd();

    @Override
    default void onStart() {
        onLoadStart();
    }

    @Override
    default void onDone() {
        onLoadEnd();
    }

    /**
     * An empty list gets no special handling here.
     */
    @Override
    default void onEmpty() {
    }

}
