package com.duowan.mobile.entlive.events;

/**
 * Posted when a plug-in changes the front camera state.
 */
public class CameraFrontEvent {
    public final int state;

    public CameraFrontEvent(int state) {
        this.state = state;
    }
}
