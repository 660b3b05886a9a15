package com.galtalin.net;

import com.c.a.a.m;

/**
 * Handles the JSON reply of a token-signed request from a TxFragmentActivity screen. Replies and
 * failures arrive on the main thread through the JSON handler's hooks.
 */
public abstract class RequestCallback extends m {
}
