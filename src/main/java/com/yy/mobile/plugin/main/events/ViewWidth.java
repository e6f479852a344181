/*
 * Immutable holder for one int width value, set by the constructor; the code fixes no unit.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 容器的宽度
 */
public final class ViewWidth {

    public int getWidth() {
        return mWidth;
    }

    /**
     * 宽度
     */
    private final int mWidth;

    /**
     * @param width 宽度
     */
    public ViewWidth(final int width) {
        mWidth = width;
    }
}
