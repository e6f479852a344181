/*
 * Handles a skip-button click by reporting the skip to the ad object first, then ending the show
 * and releasing timers.
 */
package com.ixtavio.acs.splash.ui.apiimpl;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final SplashAdViewImpl adView;
    SkipClickListener(SplashAdViewImpl adView) {
        this.adView = adView;
    }

    public void onClick(View arg0) {
        adView.mSplashAd.handleSkipClick(adView);
        adView.endShow();
    }
}
