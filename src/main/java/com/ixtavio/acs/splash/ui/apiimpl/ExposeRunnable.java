/*
 * Sends the delayed viewability report with a 2000 ms delay, posted two seconds after playback
 * starts.
 */
package com.ixtavio.acs.splash.ui.apiimpl;

class ExposeRunnable implements Runnable {
    final SplashAdViewImpl adView;

    ExposeRunnable(SplashAdViewImpl adView) {
        this.adView = adView;
    }

    public void run() {
        adView.onVideoViewabilityExpose(2000L);
    }
}
