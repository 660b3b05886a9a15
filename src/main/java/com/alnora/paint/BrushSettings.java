/*
 * In-memory copy of the brush preferences, loaded once at construction; the setters change only
 * the copy until save writes both values back.
 */
package com.alnora.paint;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The handwriting brush: a style index into the app's style names and an ARGB colour. Changes
 * are kept only after save().
 */
public final class BrushSettings {

    private SharedPreferences prefs;

    private int style, color;

    public BrushSettings(Context context) {
        prefs = context.getSharedPreferences("brush_settings", Context.MODE_PRIVATE);
        style = prefs.getInt("style", 0);
        // Defaults when nothing is saved: style 0 and opaque black.
        color = prefs.getInt("color", 0xFF000000);
    }

    public int getStyleIndex() {
        return style;
    }

    public int getColor() {
        return color;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void save() {
        // apply writes in the background, and the in-memory values are already current.
        prefs.edit().putInt("style", style).putInt("color", color).apply();
    }

}
