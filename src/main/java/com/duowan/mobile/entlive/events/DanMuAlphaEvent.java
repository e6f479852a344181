package com.duowan.mobile.entlive.events;

/**
 * Posted with the new danmaku alpha.
 */
public class DanMuAlphaEvent {
    public final int mAlpha;

    public DanMuAlphaEvent(int mAlpha) {
        this.mAlpha = mAlpha;
    }
}
