/*
 * Thin reader over the app's preferences file named "settings", which AwtApplication opens and
 * passes in.
 */
package com.alnora;

import android.content.SharedPreferences;

/**
 * Switches kept in the "settings" preferences.
 */
public final class Settings {

    private SharedPreferences prefs;

    /**
     * Package-private, so only code in com.alnora, here AwtApplication, builds it.
     */
    Settings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * On unless switched off.
     */
    public boolean isAdEnabled() {
        return prefs.getBoolean("ad_enabled", true);
    }

}
