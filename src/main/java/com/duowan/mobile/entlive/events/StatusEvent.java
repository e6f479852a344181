/*
 * Pairs a boolean flag with an int count in final public fields.
 */
package com.duowan.mobile.entlive.events;

public final class StatusEvent {
    public final boolean flag;
    public final int count;

    public StatusEvent(boolean flag, int count) {
        this.flag = flag;
        this.count = count;
    }
}
