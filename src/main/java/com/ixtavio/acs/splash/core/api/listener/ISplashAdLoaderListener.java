package com.ixtavio.acs.splash.core.api.listener;

import com.ixtavio.acs.splash.ad.api.SplashAd;

/**
 * Result of an asynchronous SplashAdLoader.loadAd: the ad, or a failure code and message.
 */
public interface ISplashAdLoaderListener {

    void onLoaded(SplashAd splashAd);

    void onFailed(int code, String msg);
}
