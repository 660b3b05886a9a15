/*
 * Adds nothing of its own; every call goes to the update package's class.
 */
package com.alnora.stats;

import android.content.Context;

/**
 * The session tracker under the name the screens use; update.SessionTracker holds its work.
 */
public class SessionTracker extends com.alnora.update.SessionTracker {

    public SessionTracker(Context context, String packageName) {
        super(context, packageName);
    }

}
