// Stand-in for the Sohu player engine (com.sohu.player, plain): where its native libraries are
// loaded from. Empty paths and affixes make SohuMediaPlayer load them by name from the app.
package com.sohu.player;

import android.os.Build;

public final class LibConfig {

    private LibConfig() {
    }

    public static String getLibPath() {
        return "";
    }

    public static String getP2PLibPath() {
        return "";
    }

    public static String getLibPrefix() {
        return "";
    }

    public static String getLibSuffix() {
        return "";
    }

    /** True when the device's first ABI is an x86 one. */
    public static boolean isX86Platform() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 && abis[0] != null && abis[0].startsWith("x86");
    }
}
