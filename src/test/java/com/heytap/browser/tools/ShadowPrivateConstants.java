package com.heytap.browser.tools;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: PrivateConstants holds its keys in a native library (private-constants-v3) that
 * does not exist on the JVM. Under Robolectric its native methods answer no key, so nothing that
 * the library hides is read: the texts are null, the V2 key list is empty and a V3 key is empty
 * (its caller takes the key's bytes without a null check; with an empty key the cipher refuses
 * and the caller keeps the bytes as they are). Registered for all tests in robolectric.properties.
 */
@Implements(PrivateConstants.class)
public class ShadowPrivateConstants {
    @Implementation protected static void setDebug(int debug) { }
    @Implementation protected static String getKeyForClientId() { return null; }
    @Implementation protected static String text0() { return null; }
    @Implementation protected static String text1() { return null; }
    @Implementation protected static String text2() { return null; }
    @Implementation protected static String textForJSAuth() { return null; }
    @Implementation protected static String v3text(int index) { return ""; }
    @Implementation protected static String[] v2text() { return new String[0]; }
    @Implementation protected static String textForCredit() { return null; }
    @Implementation protected static String getCipherKey(Context context) { return null; }
}
