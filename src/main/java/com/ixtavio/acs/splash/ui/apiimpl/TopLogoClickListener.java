/*
 * Click listener set on the top logo view by addLogoView, holding the ad view it belongs to.
 */
package com.ixtavio.acs.splash.ui.apiimpl;

import android.view.View;

class TopLogoClickListener implements View.OnClickListener {
    final SplashAdViewImpl adView;
    TopLogoClickListener(SplashAdViewImpl adView) {
        this.adView = adView;
    }
    public void onClick(View paramView) {
    }
}
