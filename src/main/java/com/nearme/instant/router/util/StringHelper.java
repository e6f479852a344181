/*
 * Passes both arguments unchanged to TextResolver.resolve and returns its result.
 */
package com.nearme.instant.router.util;

import com.nearme.instant.router.text.TextResolver;

/**
 * helper for string content resolve
 */

public class StringHelper {
    public static String resolve(String s, String format) {
        return TextResolver.resolve(s, format);
    }
}
