/*
 * Holds an int result, a subtitle, a title and an int level, all final; unlike the other holders
 * here the class is not final, so it can be subclassed.
 */
package com.yy.mobile.plugin.main.model;

public class TitledInfo {
    private final int mResult;
    private final String subtitle;
    private final String mTitle;
    private final int level;

    /**
     * Subtitle comes before title, so swapping the two strings compiles without error.
     */
    public TitledInfo(int result, String subtitle, String title, int level) {
        this.mResult = result;
        this.subtitle = subtitle;
        this.mTitle = title;
        this.level = level;
    }

    public int getResult() {
        return mResult;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return mTitle;
    }
}
