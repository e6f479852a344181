/*
 * Forwards clicks on the video view to onAdClick, which acts only when the target URL is not
 * blank.
 */
package com.ixtavio.acs.splash.ui.apiimpl;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
    final SplashAdViewImpl adView;
    VideoClickListener(SplashAdViewImpl adView) {
        this.adView = adView;
    }
    public void onClick(View v) {
        adView.onAdClick();
    }
}
