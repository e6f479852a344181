/*
 * Splash ad that builds its view from one ad entity through SplashAdView2, kept in a field of the
 * SplashAdView type.
 */
package com.ixtavio.acs.ad;

import android.content.Context;
import android.view.View;

import com.ixtavio.acs.ACSConfig;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.splash.SplashAdView;
import com.ixtavio.acs.splash.SplashAdView2;
import com.ixtavio.acs.util.AcsLog;

public class SplashAd extends BaseAd implements ISplashAd {
    private static final String logTag = "d";
    private String pId;//广告位Id
    private SplashAdView splashView = null;

    public SplashAd(Context context, String pId, ACSConfig config) {
        super(context, config);
        this.pId = pId;
    }

    @Override
    protected void init() {
    }

    @Override
    public View buildAdView(AdEntity adEntity) {
        AcsLog.debug(logTag, "buildAdView");
        if(adEntity != null){
            // Any exception thrown while building the view is logged and turned into a null
            // return, so callers get null both for a null entity and for a failed build.
            try {
                splashView = new SplashAdView2(context, pId, config, adEntity);
                return splashView.getView();
            } catch (Exception e) {
                AcsLog.error(logTag, e.toString());
            }
        }
        return null;
    }
}
