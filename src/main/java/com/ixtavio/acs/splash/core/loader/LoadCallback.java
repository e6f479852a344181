/*
 * Bridges the base ad-entity loader's callback to a splash loader listener. A loaded AdEntity is
 * wrapped in a SplashAd built from the owning loader's context and options. Every outcome is
 * logged with the time elapsed since startTime.
 */
package com.ixtavio.acs.splash.core.loader;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.base.core.api.listener.IAdEntityLoaderListener;
import com.ixtavio.acs.splash.ad.api.SplashAd;
import com.ixtavio.acs.splash.ad.api.listener.ISplashActionListener;
import com.ixtavio.acs.splash.core.api.listener.ISplashAdLoaderListener;
import com.ixtavio.cmn.an.log.CmnLogger;

class LoadCallback implements IAdEntityLoaderListener {

    /**
     * Used only to read mContext and options when wrapping a loaded entity.
     */
    final SplashAdLoaderImpl loader;
    final long startTime;
    final ISplashAdLoaderListener loaderListener;
    final ISplashActionListener actionListener;

    LoadCallback(SplashAdLoaderImpl loader, long startTime, ISplashAdLoaderListener loaderListener,
            ISplashActionListener actionListener) {
        this.loader = loader;
        this.startTime = startTime;
        this.loaderListener = loaderListener;
        this.actionListener = actionListener;
    }

    @Override
    public void onFailed(int code, String msg) {
        CmnLogger.d("SplashAdLoaderImpl", "loadAd failed, code " + code + " msg " + msg + " costTime " + (System.currentTimeMillis() - startTime));
        loaderListener.onFailed(code, msg);
    }

    @Override
    public void onLoaded(AdEntity adEntity) {
        long loadTime = System.currentTimeMillis();
        // A success with a null entity becomes failure code 10001, the same code
        // SplashAdLoaderImpl reports when starting the load throws.
        if(adEntity != null) {
            CmnLogger.d("SplashAdLoaderImpl", "loadAd success, costTime " + (loadTime - startTime));
            loaderListener.onLoaded(new SplashAd(loader.mContext, adEntity, loader.options, actionListener));
        } else {
            CmnLogger.d("SplashAdLoaderImpl", "loadAd failed, code 10001 msg unknown error costTime " + (loadTime - startTime));
            loaderListener.onFailed(10001, "unknown error");
        }
    }
}
