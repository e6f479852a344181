/*
 * Adds the deep-link and web-page click callbacks to the expose, dismiss and click events of
 * SplashExposeListener.
 */
package com.heytap.mid_kit.common.ad.acs;

import com.ixtavio.acs.splash.ad.api.ISplashAd;

public interface SplashActionListener extends SplashExposeListener{

    /**
     * 广告加载结束->点击后 唤起deeplink
     */
    boolean openDeeplinkSelf(ISplashAd iSplashAd, String url);

    /**
     * 广告加载结束->点击后 返回url，由主页加载
     */

    void openH5Self(ISplashAd iSplashAd, String url);
}
