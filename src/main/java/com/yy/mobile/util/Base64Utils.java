/*
 * Static wrappers over android.util.Base64 that pass the flags straight through.
 */
package com.yy.mobile.util;

import android.util.Base64;

/**
 * Base64 with android.util.Base64 flags (e.g. Base64.NO_WRAP).
 */
public class Base64Utils {

    /**
     * Lets callers pass the platform's default flags without importing android.util.Base64. With
     * these flags, encoded output is split into lines.
     */
    public static final int DEFAULT = Base64.DEFAULT;

    private Base64Utils() {
    }

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    public static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }

    public static byte[] decode(String input, int flags) {
        // Malformed input makes android.util.Base64 throw IllegalArgumentException, which reaches
        // the caller.
        return Base64.decode(input, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }
}
