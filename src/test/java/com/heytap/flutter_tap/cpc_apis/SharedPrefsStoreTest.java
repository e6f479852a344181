/*
 * Drives the storage channel's method-call handler directly, passing a result object that records
 * every reply, so replies are checked by their call order rather than returned. One put and two
 * gets give three replies. The read for the module that was written returns the stored int, and
 * the read for another module with the same key returns null.
 */
package com.heytap.flutter_tap.cpc_apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Flutter storage channel: a value put for a module reads back for that module, and a key
 * never put reads back as null.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefsStoreTest {

    /**
     * Every callback of the result appends here, so index 0 holds the putInt reply, index 1 the
     * first getInt and index 2 the second.
     */
    private final List<Object> replies = new ArrayList<>();

    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override
        public void success(Object value) {
            replies.add(value);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            // Errors and not-implemented calls are recorded as strings, so a failing call still
            // fills its slot and shows up as a wrong value at the asserted index.
            replies.add("error " + errorMessage);
        }

        @Override
        public void notImplemented() {
            replies.add("notImplemented");
        }
    };

    @Test
    public void putValueReadsBackPerModule() {
        SharedPrefsStore store = new SharedPrefsStore(RuntimeEnvironment.getApplication());

        // Arguments are positional: the module, then the key, then the value for a put.
        store.onMethodCall(new MethodCall("putInt", Arrays.asList("tap", "count", 7)), result);
        store.onMethodCall(new MethodCall("getInt", Arrays.asList("tap", "count")), result);
        store.onMethodCall(new MethodCall("getInt", Arrays.asList("other", "count")), result);

        // Three replies show that each call answered once before the asserts run.
        assertEquals(3, replies.size());
        assertEquals(7, replies.get(1));
        assertNull(replies.get(2));
    }
}
