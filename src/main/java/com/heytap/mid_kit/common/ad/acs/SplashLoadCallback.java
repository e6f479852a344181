package com.heytap.mid_kit.common.ad.acs;

import com.ixtavio.acs.splash.ad.api.ISplashAd;
import com.ixtavio.acs.splash.ui.api.SplashAdView;

/**
 * 广告加载的回调，包括成功返回和失败返回。
 */
public interface SplashLoadCallback{
    /**
     * 开屏返回结果
     */
    void onLoaded(ISplashAd mISplashAd, SplashAdView adView);

    /**
     * 失败返回时触发的回调
     */
    void onFailed(int errorCode, String errorMsg);
}
