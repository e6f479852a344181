/*
 * Wraps one file path string, set in the constructor and returned by getFilePath.
 */
package com.yy.mobile.plugin.main.events;

public final class FilePathEvent {
    private final String mFilePath;

    public FilePathEvent(String mFilePath){
        this.mFilePath = mFilePath;
    }

    public String getFilePath() {
        return mFilePath;
    }
}
