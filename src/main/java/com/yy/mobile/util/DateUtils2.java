/*
 * Keeps its own per-thread cache of SimpleDateFormat by pattern, separate from DateFormatHelper's.
 * The same pattern asked of both classes therefore gives two different instances.
 */
package com.yy.mobile.util;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Date formats by pattern, one per pattern and thread (SimpleDateFormat is not thread-safe).
 */
public class DateUtils2 {

    private static final ThreadLocal<Map<String, SimpleDateFormat>> FORMATS = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        protected Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<>();
        }
    };

    private DateUtils2() {
    }

    public static SimpleDateFormat getSimpleDateFormat(String pattern) {
        Map<String, SimpleDateFormat> formats = FORMATS.get();
        SimpleDateFormat format = formats.get(pattern);
        if (format == null) {
            // Created with the default locale at first use, then reused for this pattern on this
            // thread. Later locale changes do not reach it.
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            formats.put(pattern, format);
        }
        return format;
    }
}
