/*
 * Completion hook with no arguments; PagingListener also implements it.
 */
package com.alnora;

/**
 * Runs once a piece of work has finished.
 */
public interface Callback {

    void onDone();

}
