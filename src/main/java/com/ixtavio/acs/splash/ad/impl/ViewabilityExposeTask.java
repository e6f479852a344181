/*
 * Runnable posted 200 ms after a non-video exposure starts; it passes the view and the ad's
 * begin-exposure URLs to viewability monitoring, using the view's application context.
 */
package com.ixtavio.acs.splash.ad.impl;

import android.view.View;

import com.ixtavio.monitor.api.AdMonitorManager;

class ViewabilityExposeTask implements Runnable {
    final View view;
    final SplashAdImpl owner;

    ViewabilityExposeTask(SplashAdImpl splashadimpl, View view1)
    {
      owner = splashadimpl;
      view = view1;
    }

    @Override
    public void run()
    {
        AdMonitorManager.getInstance().onViewabilityExpose(view.getContext().getApplicationContext(), owner.getAdEntity().exposeBeginUrls, view);
    }
}
