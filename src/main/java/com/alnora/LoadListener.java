/*
 * Base listener that EmptyStateHandler and PagingListener extend; each gives one of its methods a
 * default.
 */
package com.alnora;

/**
 * Hears a list loader start and find its list empty.
 */
public interface LoadListener {

    void onStart();

    void onEmpty();

}
