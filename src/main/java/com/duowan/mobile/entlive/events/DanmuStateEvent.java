package com.duowan.mobile.entlive.events;

/**
 * Posted when a plug-in changes the danmaku state.
 */
public class DanmuStateEvent {
    public final int state;

    public DanmuStateEvent(int state) {
        this.state = state;
    }
}
