/*
 * Carries one IGiftServiceApi.GiftIconState value, private and final, read back through getState.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.liveapi.gift.IGiftServiceApi;

/**
 * @Descirption 礼物图标状态修改
 */
public final class GiftIconStateEvent {
    /**
     * 礼物图标最终状态
     */
    private final IGiftServiceApi.GiftIconState state;

    /**
     * The state is stored without a null check.
     */
    public GiftIconStateEvent(IGiftServiceApi.GiftIconState state) {
        this.state = state;
    }

    public IGiftServiceApi.GiftIconState getState() {
        return state;
    }
}
