/*
 * Saves one cookie for the videos host in a PersistentCookieStore on the application context. It
 * checks that loadForRequest returns that cookie for the same URL and nothing for a different
 * host.
 */
package com.heytap.longvideo.common.http.cookie.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** A stored cookie goes back to the host that set it and to no other. */
@RunWith(RobolectricTestRunner.class)
public class PersistentCookieStoreTest {

    @Test
    public void storedCookieGoesOnlyToItsOwnHost() {
        PersistentCookieStore store = new PersistentCookieStore(RuntimeEnvironment.getApplication());
        HttpUrl videos = HttpUrl.parse("https://videos.example/list");
        // With no Domain attribute, Cookie.parse gives a host-only cookie for videos.example with
        // no expiry.
        store.saveAll(videos, Collections.singletonList(Cookie.parse(videos, "sid=1")));

        assertEquals(1, store.loadForRequest(videos).size());
        assertTrue(store.loadForRequest(HttpUrl.parse("https://other.example/")).isEmpty());
    }
}
