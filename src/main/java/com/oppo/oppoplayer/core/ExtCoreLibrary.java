package com.oppo.oppoplayer.core;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.util.LibraryLoader;

/**
 * Configures and queries the underlying native library.
 *
 */
public class ExtCoreLibrary {
	private static final LibraryLoader loader;

	static {
		ExoPlayerLibraryInfo.registerModule("goog.exo.ext.core.oppo");
		loader = new LibraryLoader("ext_oppo_core");
	}

	/**
	 * Returns whether the underlying library is available.
	 */
	public static boolean isAvailable() {
		return loader.isAvailable();
	}

}
