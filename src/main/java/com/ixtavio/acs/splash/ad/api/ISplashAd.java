/*
 * Declares the splash-ad contract on top of IAd. The host view drives its callbacks for exposure
 * start, video viewability time points, exposure end, skip and ad clicks, and the listener and
 * options used to build the ad can be read back.
 */
package com.ixtavio.acs.splash.ad.api;

import android.view.View;

import com.ixtavio.acs.base.ad.api.IAd;
import com.ixtavio.acs.splash.ad.api.listener.ISplashActionListener;
import com.ixtavio.acs.splash.ad.api.params.SplashAdOptions;

public interface ISplashAd extends IAd {

    void onVideoViewabilityExpose(View view, long timePoint);

    void handleAdExposeStart(View view);

    void handleAdExposeEnd(View view, long exposeDuration, long totalAdTime);

    void handleSkipClick(View view);

    void handleAdClick(View view);

    ISplashActionListener getSplashActionListener();

    SplashAdOptions getSplashAdOptions();
}
