/*
 * Pairs a result code with a title string, both set once in the constructor.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 获取指定频道标题事件结果
 */
public final class TitleResult {

    private final int mResult;

    private final String mTitle;

    /**
     * The code comes first, then the title; neither is checked.
     */
    public TitleResult(int result, String title) {
        mResult = result;
        mTitle = title;
    }

    /**
     * 结果码
     */
    public int getResult() {
        return mResult;
    }

    /**
     * 标题
     */
    public String getTitle() {
        return mTitle;
    }

}
