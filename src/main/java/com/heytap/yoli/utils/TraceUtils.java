/*
 * Writes systrace sections under a fixed tag by calling Trace's hidden traceBegin and traceEnd
 * through reflection. Each begin should be matched by an end.
 */
package com.heytap.yoli.utils;

import android.os.Trace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TraceUtils {
    /**
     * The platform's app tag, passed to both begin and end.
     */
    public static final long TRACE_TAG = 1L << 12;
    private static final int MAX_COUNT = 500;

    private static Method traceBeginMethod;
    private static Method traceEndMethod;

    static {
        // When a lookup fails, the field stays null and the matching begin or end does nothing.
        try {
            traceBeginMethod = Trace.class.getDeclaredMethod("traceBegin", new Class<?>[]{long.class, String.class});
            traceEndMethod = Trace.class.getDeclaredMethod("traceEnd", new Class<?>[]{long.class});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public static void begin(String sectionName) {
        if (traceBeginMethod == null) return;
        try {
            // A static method, so the target object is null; the long tag is boxed into the
            // argument array.
            traceBeginMethod.invoke(null, new Object[]{TRACE_TAG, sectionName});
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public static void end() {
        if (traceEndMethod == null) return;
        try {
            traceEndMethod.invoke(null, new Object[]{TRACE_TAG});
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
