package com.ixtavio.acs.splash.ui.api;

import android.content.Context;

import com.ixtavio.acs.splash.ad.api.SplashAd;
import com.ixtavio.acs.splash.ui.apiimpl.SplashAdViewImpl;

/**
 * Public entry type; all setup and validity checking happen in the SplashAdViewImpl constructor.
 */
public class SplashAdView extends SplashAdViewImpl {

	private final String TAG = "SplashAdView";

	/**
	 * @param context necessary param,should not be null
	 * @param splashAd necessary param,should not be null
	 */
	public SplashAdView(Context context, SplashAd splashAd) {
		super(context, splashAd);
	}

}
