/*
 * Wraps one path string, fixed at construction and returned by getPath.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Path holder
 */
public final class PathHolder {
    private final String mPath;

    public PathHolder(String path) {
        this.mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
