/*
 * Checks the provider that keeps host callbacks under a key: an "add" call stores the callback
 * from the Bundle, an "invoke" with the same key fires it, and a repeated invoke does not fire it
 * again.
 */
package com.fenrenia.oaps.api.host;

import static org.junit.Assert.assertEquals;

import android.content.AttributionSource;
import android.content.Context;
import android.content.IContentProvider;
import android.os.Bundle;
import android.os.Process;

import com.fenrenia.oaps.api.host.callback.BookHostCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's oaps provider: the host registers a booking callback, an answer fires it once and
 * it deletes itself. Calls go through the provider's binder side, which names the calling package.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackProviderTest {

    /**
     * Records each onResponse argument, so the test can count how often the provider fired this
     * callback and with what value.
     */
    static class Booking extends BookHostCallback {
        final List<Boolean> responses = new ArrayList<>();

        @Override
        public void onResponse(boolean success) {
            responses.add(success);
        }
    }

    @Test
    public void registeredCallbackAnswersOnceThenIsDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The provider is set up under this authority, and every call below passes the same
        // string.
        String authority = "oaps_" + context.getPackageName();
        IContentProvider provider =
                Robolectric.setupContentProvider(CallbackProvider.class, authority).getIContentProvider();
        // Built from this process's uid and the app's package name, so the calls are made as the
        // app itself.
        AttributionSource host = new AttributionSource.Builder(Process.myUid())
                .setPackageName(context.getPackageName()).build();

        Bundle add = new Bundle();
        add.putString("ckey", "book-1");
        Booking booking = new Booking();
        // The callback goes into the Bundle under "cb" and the key under "ckey". The provider's
        // add call stores it under that key.
        add.putSerializable("cb", booking);
        provider.call(host, authority, "add", null, add);

        Bundle answer = new Bundle();
        answer.putString("ckey", "book-1");
        // The assertions expect a "bcb" of 1 to reach onResponse as true.
        answer.putInt("bcb", 1);
        provider.call(host, authority, "invoke", null, answer);
        // This second invoke uses the same key. It must not reach the callback, because the first
        // invoke removed it.
        provider.call(host, authority, "invoke", null, answer);

        assertEquals(1, booking.responses.size());
        assertEquals(Boolean.TRUE, booking.responses.get(0));
    }
}
