/*
 * File-backed string store: each key maps to one file in the directory, named from a hash of the
 * key, and the file's last-modified time serves as the entry's age. put writes through FileUtils.
 * get checks that the file exists and is young enough before reading the bytes back in the
 * encoding given.
 */
package com.alnora.cache;

import com.alnora.exception.WrappedRuntimeException;
import com.alnora.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Strings kept in files, one per key, so they outlive the process. An entry counts as fresh for
 * the timeout the reader passes, measured from when it was written.
 */
public final class StringCache {

    private final File directory;

    public StringCache(File directory) {
        this.directory = directory;
    }

    private File file(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            // The MD5 hex gives any key a fixed, file-safe name. %032x pads it because BigInteger
            // drops leading zeros, so a digest starting 0x0f would otherwise give 31 digits.
            return new File(directory, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when nothing is stored under key or the entry is older than timeoutMs.
     */
    public String get(String key, String encoding, long timeoutMs) {
        File file = file(key);
        // Because the test is >=, a timeout of 0 or less always misses.
        if (!file.isFile() || System.currentTimeMillis() - file.lastModified() >= timeoutMs) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), encoding);
        } catch (IOException e) {
            // Any read failure, including an unknown encoding name, counts as a miss.
            return null;
        }
    }

    /**
     * Replaces any earlier entry and restarts its age. The timeout is the reader's to apply.
     */
    public void put(String key, String value, String encoding, long timeoutMs) {
        try {
            FileUtils.write(file(key), value.getBytes(encoding));
        } catch (UnsupportedEncodingException e) {
            throw new WrappedRuntimeException(e);
        }
    }

}
