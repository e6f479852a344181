/*
 * Public splash-ad handle that builds a SplashAdImpl from the caller's context, entity, options
 * and listener. It forwards every IAd and ISplashAd call to that object unchanged and returns its
 * results. Callers see only the interface, so reporting, monitoring and click routing all live in
 * the implementation.
 */
package com.ixtavio.acs.splash.ad.api;

import android.content.Context;
import android.view.View;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.splash.ad.api.listener.ISplashActionListener;
import com.ixtavio.acs.splash.ad.api.params.SplashAdOptions;
import com.ixtavio.acs.splash.ad.impl.SplashAdImpl;

public class SplashAd implements ISplashAd {

    private final String TAG = "SplashAd";

    /**
     * Assigned only in the constructor, so every forwarding method can dereference it without a
     * null check.
     */
    private ISplashAd mISplashAd;

    /**
     * Options and listener are passed straight through; the implementation keeps them and returns
     * the same instances from getSplashAdOptions and getSplashActionListener.
     */
    public SplashAd(Context context, AdEntity entity, SplashAdOptions options, ISplashActionListener listener) {
        mISplashAd = new SplashAdImpl(context, entity, options, listener);
    }

    @Override
    public boolean isOperationOrder() {
        return mISplashAd.isOperationOrder();
    }

    @Override
    public boolean isValid() {
        return mISplashAd.isValid();
    }

    @Override
    public AdEntity getAdEntity() {
        return mISplashAd.getAdEntity();
    }

    @Override
    public void destroyAd() {
        mISplashAd.destroyAd();
    }

    @Override
    public void onVideoViewabilityExpose(View view, long timepoint) {
        mISplashAd.onVideoViewabilityExpose(view, timepoint);
    }

    @Override
    public void handleAdExposeStart(View view) {
        mISplashAd.handleAdExposeStart(view);
    }

    @Override
    public void handleAdExposeEnd(View view, long duration, long totalTime) {
        mISplashAd.handleAdExposeEnd(view, duration, totalTime);
    }

    @Override
    public void handleSkipClick(View view) {
        mISplashAd.handleSkipClick(view);
    }

    @Override
    public void handleAdClick(View view) {
        mISplashAd.handleAdClick(view);
    }

    @Override
    public ISplashActionListener getSplashActionListener() {
        return mISplashAd.getSplashActionListener();
    }

    @Override
    public SplashAdOptions getSplashAdOptions() {
        return mISplashAd.getSplashAdOptions();
    }
}
