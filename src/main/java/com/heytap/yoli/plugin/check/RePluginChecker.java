package com.heytap.yoli.plugin.check;

public class RePluginChecker {

	private static Boolean rePluginAvailable = null;

	// Cached check whether the RePlugin host API is on the classpath
	public static boolean isRePluginAvailable() {
		// The cache is filled on first call and never reset.
		Boolean available = rePluginAvailable;
		if (available != null) {
			return available;
		}
		try {
			// True whenever both lookups succeed; any caught exception caches false.
			rePluginAvailable = Class.forName("com.qihoo360.replugin.RePlugin").getDeclaredMethod("getHostContext") != null;
			return rePluginAvailable;
		} catch (Exception e) {
			rePluginAvailable = false;
			return false;
		}
	}

}
