/*
 * Caches one SimpleDateFormat per pattern in a map private to each thread.
 */
package com.yy.mobile.util;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * SimpleDateFormat is not thread-safe: each thread keeps its own instance per pattern.
 */
public class DateFormatHelper {

    private static final ThreadLocal<Map<String, SimpleDateFormat>> FORMATS = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        protected Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<>();
        }
    };

    public static SimpleDateFormat getFormat(String pattern) {
        Map<String, SimpleDateFormat> formats = FORMATS.get();
        SimpleDateFormat format = formats.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            formats.put(pattern, format);
        }
        // Callers on the same thread share this instance. Settings changed on it, such as its time
        // zone, stay for later callers, and its locale is fixed at first use.
        return format;
    }
}
