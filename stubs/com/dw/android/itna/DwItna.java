// Stand-in for the itna device-check library (com.dw.android.itna, native, not served by any
// registry). No native engine is here, so it answers no packet: exec returns null.
package com.dw.android.itna;

import android.content.Context;

public class DwItna {
    public static byte[] exec(Context context, byte[] packet) {
        return null;
    }

    /** The signal SDK's anti-cheat challenge for the given app and key: no answer either. */
    public static byte[] exec(Context context, byte[] challenge, String appName, int key) {
        return null;
    }
}
