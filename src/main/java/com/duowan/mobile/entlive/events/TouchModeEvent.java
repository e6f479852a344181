/*
 * Pairs an int context with a boolean, both final and returned by getters.
 */
package com.duowan.mobile.entlive.events;

/**
 * @Descirption 改变是否允许点击手势状态
 */
public final class TouchModeEvent {
    /**
     * 全局上下文，正常情况下不用
     */
    private final int context;

    /**
     * 允许点击手势此刻的状态
     */
    private final boolean canTouch;

    /**
     * The allowTouch argument is stored in the field canTouch, which getCanTouch returns.
     */
    public TouchModeEvent(int context, boolean allowTouch) {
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
