/*
 * Holds one boolean, fixed at construction and read through isClose().
 */
package com.yy.mobile.ui.anchorInfoCard;

public final class CloseEvent {
    private final boolean isClose;

    public CloseEvent(boolean isClose) {
        this.isClose = isClose;
    }

    public boolean isClose() {
        return isClose;
    }
}
