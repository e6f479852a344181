/*
 * Counts the splash show time down once per second on the view's handler, updating the skip text
 * and ending the show at zero.
 */
package com.ixtavio.acs.splash.ui.apiimpl;

import android.os.Handler;

import com.ixtavio.acs.base.ad.api.utils.Utils;
import com.ixtavio.cmn.an.log.CmnLogger;

class CountDownRunnable implements Runnable {
    final SplashAdViewImpl adView;
    CountDownRunnable(SplashAdViewImpl adView) {
        this.adView = adView;
    }
    public void run() {
        // With mShowTimeCount 5 the text shows 5, 4, 3, 2, 1 a second apart; reposting stops once
        // releaseAd nulls the handler.
        if (adView.mShowTimeCount > 0) {
            if (adView.mSkipTextView != null) {
                CmnLogger.d("SplashAdViewImpl", "mShowTimeCount:" + adView.mShowTimeCount);
                adView.mSkipTextView.setText(String.format(adView.mSkipText, adView.mShowTimeCount));
            }
            SplashAdViewImpl view = adView;
            view.mShowTimeCount = (view.mShowTimeCount - 1);
            Handler showHandler = adView.mShowHandler;
            if (showHandler != null) {
                showHandler.postDelayed(this, 1000L);
            }
        } else if (!Utils.isVideoAd(adView.mSplashAd.getAdEntity().picUrl)) {
            adView.endShow();
        } else {
            // Video ads get one extra second before EndShowRunnable ends the show.
            Handler showHandler = adView.mShowHandler;
            if (showHandler != null) {
                showHandler.postDelayed(new EndShowRunnable(this), 1000L);
            }
        }
    }
}
