/*
 * Narrows web view events to height changes.
 */
package com.yy.live.helper;

import com.yy.mobile.liveapi.web.WebViewEventAdapter;

/**
 * 只关心网页高度变化的 web 事件监听：网页报告新高度时调用 changeHeight，其余回调不处理。
 */
public abstract class HeightChangeListener extends WebViewEventAdapter {

    /**
     * Made abstract so every subclass must implement it.
     */
    @Override
    public abstract void changeHeight(int height);
}
