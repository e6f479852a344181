/*
 * Click listener set on the bottom logo view by addLogoView, holding the ad view.
 */
package com.ixtavio.acs.splash.ui.apiimpl;

import android.view.View;

class BottomLogoClickListener implements View.OnClickListener {
    final SplashAdViewImpl adView;
    BottomLogoClickListener(SplashAdViewImpl adView) {
        this.adView = adView;
    }

    public void onClick(View paramView) {
    }
}
