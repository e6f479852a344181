/*
 * Forwards clicks on the splash image to onAdClick, which acts only when the ad has a target URL.
 */
package com.ixtavio.acs.splash.ui.apiimpl;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final SplashAdViewImpl adView;
    ImageClickListener(SplashAdViewImpl adView) {
        this.adView = adView;
    }

    public void onClick(View paramView) {
        adView.onAdClick();
    }
}
