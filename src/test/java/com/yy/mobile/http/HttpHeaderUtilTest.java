/*
 * Checks the soft time-to-live that HttpHeaderUtil.parseCacheHeaders derives from the
 * Cache-Control header.
 */
package com.yy.mobile.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * The cache entry that response headers give.
 */
public class HttpHeaderUtilTest {

    /**
     * Builds a 200 response with an empty body and only that header; the two further arguments are
     * null.
     */
    private static Cache2.CacheEntry parse(String cacheControl) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Cache-Control", cacheControl);
        return HttpHeaderUtil.parseCacheHeaders(new ResponseData(200, new byte[0], headers, false), null, null);
    }

    @Test
    public void maxAgeWithMustRevalidateIsFreshForMaxAge() {
        long before = System.currentTimeMillis();
        Cache2.CacheEntry entry = parse("max-age=60, must-revalidate");
        // max-age=60 gives at least now plus 60000 ms, must-revalidate notwithstanding.
        assertTrue(entry.softTtl >= before + 60000);
        // The order of the directives does not matter: both parse to within 1000 ms of each other.
        assertEquals(entry.softTtl, parse("must-revalidate, max-age=60").softTtl, 1000);
    }
}
