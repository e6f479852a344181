/*
 * Receives the outcome of an instant-app launch that SplashAdImpl starts for a click, and finishes
 * that click's bd-click event using the map the click built.
 */
package com.ixtavio.acs.splash.ad.impl;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.biz.interaction.AppLauncher;

import java.util.Map;

class ExecuteInstantCallback implements AppLauncher.LaunchCallback {
    /**
     * Same map instance the click built; both outcomes change it before it is reported.
     */
    final Map params;
    final SplashAdImpl owner;

    ExecuteInstantCallback(SplashAdImpl splashadimpl, Map map)
    {
      owner = splashadimpl;
      params = map;
    }

    @Override
    public void onFail()
    {
        CmnLogger.d("SplashAd", "executeInstant fail");
        // fall back to deeplink / web page when the instant app cannot be launched
        owner.openDeeplink(params);
        owner.reportEvent(params);
    }

    @Override
    public void onSuccess()
    {
        CmnLogger.d("SplashAd", "executeInstant success");
        // Replaces the default enterId so the event marks an instant-app launch; on failure
        // openDeeplink sets 7 or 1 instead.
        params.put("enterId", "9");
        owner.reportEvent(params);
    }
}
