/*
 * Pairs an int context with an int screen mode, both final, read through getContext and
 * getForceScreenMode.
 */
package com.duowan.mobile.entlive.events;

/**
 * @Descirption 强制屏幕模式
 */
public final class ScreenModeEvent {
    /**
     * 全局上下文
     */
    private final int context;

    private final int screenMode;

    /**
     * Both arguments are int, so swapping them still compiles.
     */
    public ScreenModeEvent(int context, int screenMode) {
        this.context = context;
        this.screenMode = screenMode;
    }

    public int getContext() {
        return context;
    }

    public int getForceScreenMode() {
        return screenMode;
    }
}
