package com.yy.mobile.ui.danmu;

import com.garvato.core.CoreService;

/**
 * Queries about the DanMu icon red dot and the revised DanMu mode in entertainment channels.
 */
public interface DanMuModeService extends CoreService {

    /**
     * 弹幕图标上是否显示红点
     *
     * @return true 是
     */
    boolean shouldShowRedDotOnDanMuIcon();

    /**
     * 娱乐频道下弹幕是否改版
     *
     * @return true 是
     */
    boolean isDanMuModeInEntertainmentChannel();
}
