/*
 * Saves cookies from each response and rebuilds them for each request from their stored Set-Cookie
 * text, dropping expired ones at both points. Both methods are synchronized on the store.
 */
package com.heytap.longvideo.common.http.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the servers set across starts, in preferences: one entry per host, name and
 * path, holding the Set-Cookie form of the cookie.
 */
public class PersistentCookieStore {
    private static final String PREFS = "long_video_cookies";
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void saveAll(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            String key = key(cookie);
            // A cookie whose expiry has already passed deletes its entry, which is how a server's
            // removal of a cookie is kept.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                editor.putString(key, cookie.toString());
            }
        }
        // apply writes the preferences in the background, so this call does not wait for the disk.
        editor.apply();
    }

    /** The stored cookies that are still valid and match the url. */
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        SharedPreferences.Editor expired = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            // The text before the first '|' of the key is used as the host of the origin for
            // parsing: the key "h|/|sid" gives the host h.
            HttpUrl origin = new HttpUrl.Builder().scheme("https")
                    .host(key.substring(0, key.indexOf('|'))).build();
            Cookie cookie = Cookie.parse(origin, String.valueOf(entry.getValue()));
            // Text that no longer parses as a cookie is skipped, but its entry stays in the
            // preferences.
            if (cookie == null) {
                continue;
            }
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                // Expired entries are collected in one editor and removed together after the scan.
                expired.remove(entry.getKey());
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        expired.apply();
        return result;
    }

    private static String key(Cookie cookie) {
        return cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
    }
}
