/*
 * Holds an int context and a boolean touch flag, both private, final and read through getters.
 */
package com.duowan.mobile.entlive.events;

/**
 * @Descirption 是否允许点击手势状态
 */
public final class TouchStateEvent {
    /**
     * 全局上下文，正常情况下不用
     */
    private final int context;

    /**
     * 允许点击手势此刻的状态
     */
    private final boolean canTouch;

    /**
     * allowTouch is saved as canTouch and returned unchanged by getCanTouch.
     */
    public TouchStateEvent(int context, boolean allowTouch) {
        this.context = context;
        this.canTouch = allowTouch;
    }

    public int getContext() {
        return context;
    }

    public boolean getCanTouch() {
        return canTouch;
    }
}
