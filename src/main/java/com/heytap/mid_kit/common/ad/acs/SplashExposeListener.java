/*
 * Callbacks a host implements to hear when a loaded splash ad is shown, dismissed or clicked.
 */
package com.heytap.mid_kit.common.ad.acs;

import com.ixtavio.acs.splash.ad.api.ISplashAd;

public interface SplashExposeListener {
    /**
     * 广告加载结束、广告显示的监听
     */
    void onAdExpose(ISplashAd iSplashAd);

    /**
     * 广告加载结束、广告消失的监听
     */
    void onAdDismiss(ISplashAd iSplashAd);

    /**
     * 广告加载结束、广告点击的监听
     */
    void onAdClick(ISplashAd iSplashAd);
}
