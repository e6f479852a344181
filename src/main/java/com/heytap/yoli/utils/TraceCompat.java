/*
 * Wraps the framework's trace begin and end methods, found once by reflection, so code can mark
 * sections under the app trace tag. When a lookup fails, the matching call does nothing. begin and
 * end are meant to be paired on the same thread.
 */
package com.heytap.yoli.utils;

import android.os.Trace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TraceCompat {


    private static final int MAX_COUNT = 0x1F4;
    /**
     * Bit mask passed as the tag on every begin and end call.
     */
    public static final long TRACE_TAG_APP = 1L << 12;

    private static Method TRACE_BEGIN_METHOD;
    private static Method TRACE_END_METHOD;


    static {


        try {
            // Looked up once at class load; a missing begin method also skips the end lookup, and
            // any missing method leaves its field null.
            TRACE_BEGIN_METHOD = Trace.class.getDeclaredMethod("traceBegin", long.class, String.class);
            TRACE_END_METHOD = Trace.class.getDeclaredMethod("traceEnd", long.class);


        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public static void begin(String tag) {
        // Null means the lookup failed, so tracing silently does nothing.
        if (TRACE_BEGIN_METHOD == null) {
            return;
        }
        try {
            TRACE_BEGIN_METHOD.invoke(null, TRACE_TAG_APP, tag);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    public static void end() {
        if (TRACE_END_METHOD == null) {
            return;
        }
        try {
            TRACE_END_METHOD.invoke(null, TRACE_TAG_APP);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

}
