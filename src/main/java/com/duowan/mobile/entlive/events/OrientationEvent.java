/*
 * Carries two booleans, landscape and restartLive, fixed at construction and read through getters;
 * toString prints both.
 */
package com.duowan.mobile.entlive.events;

/**
 * @desc 屏幕方向和直播方向修改通知
 */
public class OrientationEvent {

    /**
     * 屏幕切换的方向
     */
    private final boolean mLandscape;

    /**
     * true: 横屏状态重新获取直播流
     */
    private final boolean restartLive;

    /**
     *
     * @param landscape true: 横屏
     */
    public OrientationEvent (boolean landscape, boolean restartLive) {
        this.mLandscape = landscape;
        // The class is not final, unlike most of its neighbours, so it can be subclassed.
        this.restartLive = restartLive;
    }

    public boolean isLandscape() {
        return mLandscape;
    }

    public boolean isRestartLive() {
        return restartLive;
    }

    @Override
    public String toString()  {
        // For true and false it prints
        // ILiveComponentClient_switchLiveOrientation_EventArgs{mLandscape=true,
        // mRestartLive=false}.
        return "ILiveComponentClient_switchLiveOrientation_EventArgs{" +
                "mLandscape=" + mLandscape + ", " +
                "mRestartLive=" + restartLive +
                '}';
    }
}
