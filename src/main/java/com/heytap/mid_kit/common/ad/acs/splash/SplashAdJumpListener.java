package com.heytap.mid_kit.common.ad.acs.splash;

import com.ixtavio.acs.splash.ad.api.ISplashAd;

/**
 * Description: ACS 开屏广告跳转的监听
 *
 */
public interface SplashAdJumpListener extends SplashAdEventListener {
    /**
     * 自己端的deeplink，自行处理
     *
     * @param url Deeplink地址
     */
    boolean openDeeplinkSelf(ISplashAd ad, String url);

    /**
     * h5直接跳转
     *
     * @param url h5地址
     */
    void openH5Self(ISplashAd ad, String url);
}
