/*
 * Registers this module with ExoPlayer's library info when the class first loads, and reports
 * whether the ext_heytap_core native library can be loaded.
 */
package com.heytap.heytapplayer.core;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.util.LibraryLoader;

public class ExtCoreLibrary {

    private static final LibraryLoader loader;

    static {
        ExoPlayerLibraryInfo.registerModule("goog.exo.ext.core.heytap");
        loader = new LibraryLoader("ext_heytap_core");
    }

    /**
     * Returns whether the native libraries are available.
     */
    public static boolean isAvailable() {
        return loader.isAvailable();
    }
}
