/*
 * Reads the response charset and turns response headers into a Cache2 entry whose soft and hard
 * expiry times are absolute milliseconds on the local clock. Header names are matched without
 * regard to case, and unreadable numbers and dates count as 0. The entry built from a response is
 * passed to the request's CacheController, if it has one, before being returned.
 */
package com.yy.mobile.http;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads the charset and the caching rules out of response headers.
 */
public final class HttpHeaderUtil {

    public static final String DEFAULT_CHARSET = "ISO-8859-1";

    private static final String RFC1123 = "EEE, dd MMM yyyy HH:mm:ss zzz";

    private HttpHeaderUtil() {
    }

    /**
     * The charset parameter of Content-Type, or ISO-8859-1 when there is none.
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = header(headers, "Content-Type");
        if (contentType != null) {
            // Example: "text/html; charset=\"utf-8\"" skips the media type at index 0 and returns
            // utf-8; a value that contains a second "=" splits into more than two parts and is
            // skipped.
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    return pair[1].trim().replace("\"", "");
                }
            }
        }
        return DEFAULT_CHARSET;
    }

    /**
     * The cache entry for a response: Cache-Control max-age (or Expires) against Date gives the
     * soft ttl, stale-while-revalidate stretches the hard ttl; no-cache and no-store give null.
     * On a 304 the entry in hand is refreshed. The request's CacheController, if any, has the
     * last word.
     */
    public static Cache2.CacheEntry parseCacheHeaders(ResponseData response, Cache2.CacheEntry current, Request2 request) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = parseDate(header(headers, "Date"));
        long expires = parseDate(header(headers, "Expires"));
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        String cacheControl = header(headers, "Cache-Control");
        if (cacheControl != null) {
            hasCacheControl = true;
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                // Returns null right away; applyController passes null through, so the controller
                // never sees responses that must not be cached.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return applyController(request, null);
                } else if (token.startsWith("max-age=")) {
                    // 8 is the length of "max-age="; an unreadable value becomes 0, which makes
                    // the entry soft-expire immediately.
                    maxAge = parseLong(token.substring(8));
                } else if (token.startsWith("stale-while-revalidate=")) {
                    staleWhileRevalidate = parseLong(token.substring(23));
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }
        long softExpire = 0;
        long hardExpire = 0;
        if (hasCacheControl) {
            // Example: max-age=60 and stale-while-revalidate=30 at time T give softTtl T+60000 and
            // ttl T+90000; with must-revalidate the ttl is T+60000.
            softExpire = now + maxAge * 1000;
            hardExpire = mustRevalidate ? softExpire : softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && expires >= serverDate) {
            softExpire = now + (expires - serverDate);
            hardExpire = softExpire;
        }
        Cache2.CacheEntry entry = new Cache2.CacheEntry();
        // A 304 carries no body, so the cached body is kept; without a current entry the response
        // data is used.
        entry.data = response.notModified && current != null ? current.data : response.data;
        entry.etag = header(headers, "ETag");
        entry.lastModified = parseDate(header(headers, "Last-Modified"));
        entry.softTtl = softExpire;
        entry.ttl = hardExpire;
        return applyController(request, entry);
    }

    private static Cache2.CacheEntry applyController(Request2 request, Cache2.CacheEntry entry) {
        // Only BaseRequest instances can carry a controller.
        if (entry != null && request instanceof BaseRequest) {
            Interceptor2 controller = ((BaseRequest) request).getCacheController();
            if (controller != null) {
                return controller.onIntercept(request, entry);
            }
        }
        return entry;
    }

    private static String header(Map<String, String> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (name.equalsIgnoreCase(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Milliseconds of an RFC 1123 date, 0 when absent or unreadable.
     */
    public static long parseDate(String date) {
        if (date == null) {
            return 0;
        }
        try {
            // A new formatter on every call, because SimpleDateFormat is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat(RFC1123, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
