/*
 * Pairs an int context with a canTouch boolean, both private and final, returned by the two
 * getters.
 */
package com.duowan.mobile.entlive.events;

/**
 * @Descirption 是否允许点击手势
 */
public final class TouchEvent {
    /**
     * 全局上下文，正常情况下不用
     */
    private final int context;

    /**
     * 是否允许点击手势
     */
    private final boolean canTouch;

    public TouchEvent(int context, boolean canTouch) {
        this.context = context;
        this.canTouch = canTouch;
    }

    public int getContext() {
        return context;
    }

    /**
     * Returns the flag exactly as passed.
     */
    public boolean getCanTouch() {
        return canTouch;
    }
}
