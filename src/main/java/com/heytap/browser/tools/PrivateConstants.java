/*
 * Hands out key strings held by a native library, which is loaded when the class is first
 * initialized. Most getters call a native method once and cache the result in a volatile field,
 * using double-checked locking on the class object so that threads racing on the first call share
 * a single lookup. The V2 and V3 getters pick a key index at random and return it paired with the
 * key, so the caller knows which key was used.
 */
package com.heytap.browser.tools;

import android.content.Context;
import android.util.Pair;

import java.util.Random;

public class PrivateConstants {
    static {
        // Loading in the static initializer binds every native method before any of them can run;
        // if the library cannot be loaded, class initialization fails.
        System.loadLibrary("private-constants-v3");
    }

    /**
     * One shared generator serves both random key pickers.
     */
    private static final Random random = new Random();

    public static native void setDebug(int debug);

    public static native String getKeyForClientId();

    public static native String text0();
    public static String getVer() {
        return text0();
    }

    public static native String text1();
    private static volatile  String keyForKKUA;
    public static String getKeyForKKUA(Context context) {
        // The unlocked check skips the lock once a value is cached, and the second check under the
        // lock stops a racing thread from repeating the native call; a null native result is never
        // cached, so the lookup repeats.
        if (keyForKKUA == null) {
            synchronized (PrivateConstants.class) {
                if (keyForKKUA == null) {
                    keyForKKUA = text1();
                }
            }
        }
        return keyForKKUA;
    }

    public static native String text2();
    private static volatile String keyForLaunch;
    public static String getKeyForLaunch(Context context) {
        if (keyForLaunch == null) {
            synchronized (PrivateConstants.class) {
                if (keyForLaunch == null) {
                    keyForLaunch = text2();
                }
            }
        }
        return keyForLaunch;
    }

    public static native String textForJSAuth();
    private static volatile String keyForJSAuth;
    public static String getKeyForJSAuth(Context context) {
        if (keyForJSAuth == null) {
            synchronized (PrivateConstants.class) {
                if (keyForJSAuth == null) {
                    keyForJSAuth = textForJSAuth();
                }
            }
        }
        return keyForJSAuth;
    }

    private static volatile String[] v2KeyArray;

    public static Pair<Integer, String> getV2KeyForKKUA(Context context) {
        String[] keys = getV2KeyForKKUAArray();
        // Null means the native array was null or empty.
        if (keys == null || keys.length == 0) {
            return null;
        }

        // With four keys the index is 0 to 3, and the pair carries it alongside keys[index].
        int index = random.nextInt(keys.length);
        return new Pair<>(index, keys[index]);
    }


    // V3 key, picked by index from the native library.
    public static native String v3text(int index);

    public static Pair<Integer, String> getV3KeyForKKUA() {
        // The index runs from 0 to 9 and the key is fetched from native on every call, uncached.
        int index = random.nextInt(10);
        return new Pair<>(index, v3text(index));
    }

    public static native String[] v2text();

    public static String[] getV2KeyForKKUAArray() {
        if (v2KeyArray == null) {
            synchronized (PrivateConstants.class) {
                if (v2KeyArray == null) {
                    v2KeyArray = v2text();
                }
            }
        }
        return v2KeyArray;
    }

    public static native String textForCredit();
    private static volatile String keyForCredit;
    public static String getKeyForCredit(Context context) {
        if (keyForCredit == null) {
            synchronized (PrivateConstants.class) {
                if (keyForCredit == null) {
                    keyForCredit = textForCredit();
                }
            }
        }
        return keyForCredit;
    }

    // Key for CipherUtil-encrypted open ids, held by the native library like the keys above.
    public static native String getCipherKey(Context context);
}
