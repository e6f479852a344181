package com.ixtavio.acs.splash.ad.api.listener;

import com.ixtavio.acs.base.ad.api.listener.IAdActionListener;
import com.ixtavio.acs.splash.ad.api.ISplashAd;

/**
 * What a shown splash ad reports: exposure, click and dismissal.
 */
public interface ISplashActionListener extends IAdActionListener {

    void onAdExpose(ISplashAd splashAd);

    void onAdClick(ISplashAd splashAd);

    void onAdDismiss(ISplashAd splashAd);
}
