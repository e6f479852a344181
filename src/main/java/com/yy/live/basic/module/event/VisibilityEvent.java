/*
 * Module event carrying a single show or hide flag fixed at construction.
 */
package com.yy.live.basic.module.event;

public class VisibilityEvent extends BaseModuleEvent {
    private final boolean mIsShow;

    public VisibilityEvent(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean isShow() {
        return mIsShow;
    }
}
