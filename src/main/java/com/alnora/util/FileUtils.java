/*
 * Small file helpers: write creates any missing parent directories before opening the stream, and
 * deleteRecursively walks a directory tree depth first so that each directory is already empty
 * when its own delete runs.
 */
package com.alnora.util;

import com.alnora.exception.WrappedRuntimeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

    /**
     * Creates the parent directories and replaces the file. Any failure is rethrown as
     * WrappedRuntimeException.
     */
    public static void write(File file, byte[] data) {
        File parent = file.getParentFile();
        if (parent != null) {
            // An existing parent is left as it is; a path with no parent, such as a bare file
            // name, skips this step entirely.
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            throw new WrappedRuntimeException(e);
        }
    }

    /**
     * Deletes a file, or a directory with everything in it. A missing file is ignored.
     */
    public static void deleteRecursively(File file) {
        // listFiles gives null for a plain file or a missing path, so the recursion stops there
        // and only the delete below runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

}
