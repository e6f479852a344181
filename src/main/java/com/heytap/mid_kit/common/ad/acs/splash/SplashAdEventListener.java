/*
 * Callbacks for splash ad exposure, click and dismissal, each receiving the ISplashAd involved.
 */
package com.heytap.mid_kit.common.ad.acs.splash;

import com.ixtavio.acs.splash.ad.api.ISplashAd;

/**
 * Description： 开屏广告的事件监听
 *
 */
public interface SplashAdEventListener {
    void onAdExpose(ISplashAd ad);

    void onAdClick(ISplashAd ad);

    void onAdDismiss(ISplashAd ad);
}
