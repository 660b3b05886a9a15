/*
 * Builds File paths under one root that is chosen again on every call. All helpers except
 * getTempFile go through root, so they all move to internal storage together whenever
 * getExternalFilesDir returns null. Only initDirectory touches the disk; the others just compose
 * paths.
 */
package com.alnora.util;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files: under the external files directory, or the internal one when no
 * external storage is mounted.
 */
public final class ImageFiles {

    private static File root(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static void initDirectory(Context context, String dir) {
        getDirectory(context, dir).mkdirs();
    }

    public static File getDirectory(Context context, String dir) {
        return new File(root(context), dir);
    }

    /**
     * A file in the cache directory, which the system may clear.
     */
    public static File getTempFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    public static File getCoverFile(Context context, String name) {
        // The same path as getDirectory(context, "cover") with the name added; the directory is
        // not created here, so initDirectory(context, "cover") has to run before anything is
        // written there.
        return new File(getDirectory(context, "cover"), name);
    }

    /**
     * For example "avatar" is the avatar's crop target.
     */
    public static File getFile(Context context, String name) {
        return new File(root(context), name);
    }

}
