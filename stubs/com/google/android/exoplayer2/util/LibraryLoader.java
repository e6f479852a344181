// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): loads native libraries once, on first query.
package com.google.android.exoplayer2.util;

public final class LibraryLoader {
    private String[] nativeLibraries;
    private boolean loadAttempted;
    private boolean isAvailable;

    public LibraryLoader(String... libraries) {
        nativeLibraries = libraries;
    }

    public synchronized void setLibraries(String... libraries) {
        if (loadAttempted) {
            throw new IllegalStateException("Cannot set libraries after loading");
        }
        nativeLibraries = libraries;
    }

    public synchronized boolean isAvailable() {
        if (loadAttempted) {
            return isAvailable;
        }
        loadAttempted = true;
        try {
            for (String lib : nativeLibraries) {
                System.loadLibrary(lib);
            }
            isAvailable = true;
        } catch (UnsatisfiedLinkError e) {
            isAvailable = false;
        }
        return isAvailable;
    }
}
