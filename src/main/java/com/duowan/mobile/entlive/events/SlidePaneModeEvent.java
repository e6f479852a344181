/*
 * Pairs an int context with an int slide pane mode, both final, read through getContext and
 * getForceSlidePaneMode.
 */
package com.duowan.mobile.entlive.events;

/**
 * @Descirption 强制滑动面板模式
 */
public final class SlidePaneModeEvent {
    /**
     * 全局上下文
     */
    private final int context;

    private final int slidePaneMode;

    /**
     * Both are int, so a swapped call still compiles.
     */
    public SlidePaneModeEvent(int context, int slidePaneMode) {
        this.context = context;
        this.slidePaneMode = slidePaneMode;
    }

    public int getContext() {
        return context;
    }

    public int getForceSlidePaneMode() {
        return slidePaneMode;
    }
}
