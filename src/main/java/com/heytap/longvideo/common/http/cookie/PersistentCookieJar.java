/*
 * Connects OkHttp's cookie callbacks to a PersistentCookieStore: cookies from each response go to
 * the store, and each request gets the store's still-valid cookies that match its url.
 */
package com.heytap.longvideo.common.http.cookie;

import com.heytap.longvideo.common.http.cookie.store.PersistentCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Sends back the cookies that the servers set, also after a restart.
 */
public class PersistentCookieJar implements CookieJar {
    private final PersistentCookieStore store;

    public PersistentCookieJar(PersistentCookieStore store) {
        this.store = store;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        store.saveAll(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Runs on every request, so the store's scan of the preferences happens each time.
        return store.loadForRequest(url);
    }
}
