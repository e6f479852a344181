package com.ixtavio.acs.splash.ad.api.listener;

import com.ixtavio.acs.splash.ad.api.ISplashAd;

/**
 * Lets the app open a clicked splash ad's target itself (SplashAdOptions showWebSelf /
 * openDeepLinkSelf) instead of the SDK.
 */
public interface ISplashOpenTargetPageListener {

    /** @return true when the deep link was opened */
    boolean openDeeplinkSelf(ISplashAd splashAd, String url);

    void openH5Self(ISplashAd splashAd, String url);

    void jumpPageInSelf(ISplashAd splashAd, String url);
}
