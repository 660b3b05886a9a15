/*
 * Implementers supply onEmpty and onAction; onStart already has an empty default.
 */
package com.alnora;

/**
 * A load listener for an empty state that offers an action. Only the emptiness matters, so the
 * start of a load is ignored.
 */
public interface EmptyStateHandler extends LoadListener {

    void onAction();

    @Override
    default void onStart() {
    }

}
