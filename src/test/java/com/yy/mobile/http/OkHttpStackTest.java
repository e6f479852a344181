/*
 * Checks that OkHttpStack.addCacheHeaders writes a cached entry's lastModified as an
 * If-Modified-Since header in HTTP date format.
 */
package com.yy.mobile.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * The conditional headers that a cached entry adds to a request.
 */
public class OkHttpStackTest {

    @Test
    public void ifModifiedSinceIsAnHttpDate() {
        String date = "Sun, 20 Dec 2026 04:38:50 GMT";
        Cache2.CacheEntry entry = new Cache2.CacheEntry();
        // Round trip: the date parsed to a time must format back to the same text.
        entry.lastModified = HttpHeaderUtil.parseDate(date);
        Map<String, String> headers = new HashMap<>();
        new OkHttpStack().addCacheHeaders(headers, entry);
        assertEquals(date, headers.get("If-Modified-Since"));
    }
}
