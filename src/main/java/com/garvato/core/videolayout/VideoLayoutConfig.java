/*
 * Stores two layout values behind the VideoLayoutConfig interface: the video container's aspect
 * ratio, which starts at 16/9 (about 1.78) until a setter replaces it, and the gift module width,
 * which starts at 0; both setters store values unchecked.
 */
package com.garvato.core.videolayout;

import com.yy.android.sniper.annotation.sneak.DartsRegister;

@DartsRegister(dependent = com.yy.mobile.liveapi.layout.VideoLayoutConfig.class)
public class VideoLayoutConfig implements com.yy.mobile.liveapi.layout.VideoLayoutConfig {
    private float rate = DEFAULT_RATIO;
    private int giftModuleWidth;
    public static final float DEFAULT_RATIO = 16 * 1.0f / 9;

    @Override
    public void setVideoContainerRate(float rate) {
        this.rate = rate;
    }

    @Override
    public float getVideoContainerRate() {
        return rate;
    }

    @Override
    public void setGiftModuleWith(int giftModuleWidth) {
        this.giftModuleWidth = giftModuleWidth;
    }

    @Override
    public int getGiftModuleWith() {
        return this.giftModuleWidth;
    }
}
