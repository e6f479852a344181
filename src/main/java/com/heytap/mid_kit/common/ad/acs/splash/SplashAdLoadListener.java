/*
 * Callbacks for splash ad loading: onLoaded receives the ad and its view after loading and
 * rendering succeed, and onFailed receives an error code and message.
 */
package com.heytap.mid_kit.common.ad.acs.splash;

import com.ixtavio.acs.splash.ad.api.ISplashAd;
import com.ixtavio.acs.splash.ui.api.SplashAdView;

/**
 *
 * Description: ACS 开屏广告的监听
 *
 */
public interface SplashAdLoadListener {
    /**
     * 数据加载成功且渲染成功后回调
     */
    void onLoaded(final ISplashAd splashAd,final SplashAdView splashAdView);

    void onFailed(int errorCode, String errorMessage);
}
