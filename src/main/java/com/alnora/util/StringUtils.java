/*
 * Null-tolerant text helpers used for checking input and comparing answers.
 */
package com.alnora.util;

public final class StringUtils {

    /**
     * True for null and for an empty string.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * For example {"a","b"} with "" gives "ab".
     */
    public static String join(String[] parts, String separator) {
        StringBuilder builder = new StringBuilder();
        // The separator goes only between parts, so {"a","b","c"} with "," gives "a,b,c", and an
        // empty array gives an empty result.
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(parts[i]);
        }
        return builder.toString();
    }

    /**
     * Drops white space and punctuation but keeps ':', which separates accepted answers; null
     * gives "". For example "Hello, world!" gives "Helloworld".
     */
    public static String normalize(String text) {
        // The class is the union of white space and punctuation intersected with everything except
        // ':', so "a: b." gives "a:b".
        return text == null ? "" : text.replaceAll("[\\s\\p{P}&&[^:]]", "");
    }

}
