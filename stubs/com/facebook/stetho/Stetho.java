// Stand-in for Stetho (com.facebook.stetho:stetho, not served). Stetho bridges the app to Chrome
// DevTools; this plain stand-in only records that debugging was asked for.
package com.facebook.stetho;

import android.content.Context;
import android.util.Log;

public final class Stetho {
    private static volatile boolean initialized;

    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
        initialized = context != null;
        Log.i("Stetho", "inspector not available in this build");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
