/*
 * Immutable wrapper for a single path string returned by getPath.
 */
package com.yy.mobile.plugin.main.events;

public final class PathEvent {
    private final String mPath;

    public PathEvent(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
