/*
 * Single check with no arguments; an implementation decides from its own state whether to return
 * true.
 */
package com.alnora;

/**
 * Decides whether a page request may go out now.
 */
public interface RequestGate {

    boolean tryAcquire();

}
