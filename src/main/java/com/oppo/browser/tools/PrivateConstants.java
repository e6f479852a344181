/*
 * Loads the native library "private-constants" when the class is initialized. getText calls the
 * native text1 on its first call, keeps the result in a static field, and returns that cached
 * value on later calls while it is non-null.
 */
package com.oppo.browser.tools;

import android.content.Context;

public class PrivateConstants {
    private static String cachedText;

    static {
        System.loadLibrary("private-constants");
    }

    public native static String text1(Context context);
    public native static String text2(Context context);
    public native static String text0();

    public static String getText(Context context) {
        if (cachedText == null) {
            cachedText = text1(context);
        }
        return cachedText;
    }
}
