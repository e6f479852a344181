/*
 * Holds an int result, a pid string, a title and an int screenshot value, all in final fields.
 */
package com.yy.mobile.plugin.main.events;

/**
 * Unlike every other holder in this package it is not declared final, so it can be subclassed,
 * though its own fields stay final.
 */
public class ProgramInfo {
    private final int mResult;
    private final String pid;
    private final String mTitle;
    private final int screenshot;

    public ProgramInfo(int result, String pid, String title, int screenshot) {
        this.mResult = result;
        this.pid = pid;
        this.mTitle = title;
        this.screenshot = screenshot;
    }

    public int getResult() {
        return mResult;
    }

    public String getPid() {
        return pid;
    }

    public int getScreenshot() {
        return screenshot;
    }

    public String getTitle() {
        return mTitle;
    }
}
