/*
 * Caches one instance per pattern in a concurrent map. Each instance gives every thread its own
 * SimpleDateFormat through a ThreadLocal, because a SimpleDateFormat must not be shared between
 * threads.
 */
package com.yy.mobile.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Thread-safe date formatter, one shared instance per pattern.
 */
public class FastDateFormat {
    private static final ConcurrentHashMap<String, FastDateFormat> sInstances = new ConcurrentHashMap<>();

    private final ThreadLocal<SimpleDateFormat> mFormat;

    private FastDateFormat(final String pattern) {
        mFormat = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                // Created on each thread's first format call, using the default locale at that
                // moment.
                return new SimpleDateFormat(pattern, Locale.getDefault());
            }
        };
    }

    public static FastDateFormat getInstance(String pattern) {
        FastDateFormat format = sInstances.get(pattern);
        if (format == null) {
            // Two threads may both build an instance; putIfAbsent keeps the first, and reading the
            // map again makes both threads return that same one.
            sInstances.putIfAbsent(pattern, new FastDateFormat(pattern));
            format = sInstances.get(pattern);
        }
        return format;
    }

    public String format(long millis) {
        return mFormat.get().format(new Date(millis));
    }
}
