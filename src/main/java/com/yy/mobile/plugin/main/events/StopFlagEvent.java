/*
 * Immutable wrapper for one boolean stopFlag, returned as given by getStopFlag.
 */
package com.yy.mobile.plugin.main.events;

public final class StopFlagEvent {
    private final boolean stopFlag;

    public StopFlagEvent(boolean stopFlag) {
        this.stopFlag = stopFlag;
    }

    public boolean getStopFlag() {
        return stopFlag;
    }
}
