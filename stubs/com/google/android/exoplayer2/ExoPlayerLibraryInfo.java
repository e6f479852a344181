// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): the library version and the registered modules.
package com.google.android.exoplayer2;

import java.util.HashSet;

public final class ExoPlayerLibraryInfo {
    public static final String TAG = "ExoPlayer";
    public static final String VERSION = "2.10.8";
    public static final String VERSION_SLASHY = "ExoPlayerLib/2.10.8";
    public static final int VERSION_INT = 2010008;
    private static final HashSet<String> registeredModules = new HashSet<>();
    private static String registeredModulesString = "goog.exo.core";

    private ExoPlayerLibraryInfo() {
    }

    public static synchronized String registeredModules() {
        return registeredModulesString;
    }

    public static synchronized void registerModule(String name) {
        if (registeredModules.add(name)) {
            registeredModulesString = registeredModulesString + ", " + name;
        }
    }
}
