package com.yy.mobile.liveapi.gift;

/**
 * Registered through IGiftServiceApi.addCondition.
 */
public interface GiftCondition {
    /**
     * 是否满足条件
     *
     * @return true 满足，false 不满足
     */
    boolean isGiftReady();
}
