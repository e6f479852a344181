package com.yy.mobile.liveapi.gift;

/**
 * 礼物连击事件广播过滤
 */

public interface ComboFloatEffectFilter {
    /**
     * 返回false则直接拦截
     */
    boolean onComboFloatEffectsMobBCFilter(ComboGiftParams comboGiftParams);
}
