/*
 * Splash-specific loader built on AdLoader. Each loadAd turns the stored SplashAdOptions and the
 * optional SplashAdParams into LoadAdEntityParams, then asks the inherited loadAdEntity for an
 * AdEntity. The synchronous form wraps the entity in a SplashAd directly. The asynchronous form
 * passes a LoadCallback that wraps the entity once it arrives.
 */
package com.ixtavio.acs.splash.core.loader;

import android.content.Context;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.base.core.api.AdLoader;
import com.ixtavio.acs.base.core.api.params.LoadAdEntityParams;
import com.ixtavio.acs.splash.ad.api.SplashAd;
import com.ixtavio.acs.splash.ad.api.listener.ISplashActionListener;
import com.ixtavio.acs.splash.ad.api.params.SplashAdOptions;
import com.ixtavio.acs.splash.ad.api.params.SplashAdParams;
import com.ixtavio.acs.splash.core.api.listener.ISplashAdLoaderListener;
import com.ixtavio.cmn.an.log.CmnLogger;

public class SplashAdLoaderImpl extends AdLoader implements SplashLoader {

    /**
     * Package-visible so LoadCallback can pass the same options into each SplashAd it builds.
     */
    SplashAdOptions options;

    public SplashAdLoaderImpl(Context context, SplashAdOptions options) {
        super(context);
        this.options = options;
    }

    @Override
    public SplashAd loadAd(String posId, SplashAdParams adParams, ISplashActionListener mISplashActionMonitor) {
        try {
            // Only timeout and useHttp are taken from options here; callbackOnMainThread is not
            // set on this path.
            LoadAdEntityParams.Builder builder = new LoadAdEntityParams.Builder().setTimeout(options.timeout).setUseHttp(options.useHttp);
            if(adParams != null) {
                builder.setIsSupportSkyFullAd(adParams.isSupportSkyFullAd);
                builder.setLocationLat(adParams.locationLat);
                builder.setLocationLon(adParams.locationLon);
                builder.setOrderTypePreferred(adParams.orderTypePreferred);
            }
           AdEntity adEntity = loadAdEntity(posId, builder.build());
           return new SplashAd(mContext, adEntity, options, mISplashActionMonitor);
        } catch (Exception e) {
            CmnLogger.d("SplashAdLoaderImpl","", e);
        }

        return null;
    }

    @Override
    public void loadAd(String posId, SplashAdParams adParams, ISplashActionListener mISplashActionMonitor, ISplashAdLoaderListener isplashAdapter) {
        // Captured before the try so that both the catch block and LoadCallback can log the
        // elapsed time.
        long start = System.currentTimeMillis();
        try {
            CmnLogger.d("SplashAdLoaderImpl", "start loadAd time " + start);
            LoadAdEntityParams.Builder builder = new LoadAdEntityParams.Builder().setTimeout(options.timeout).setUseHttp(options.useHttp)
                    .setCallbackOnMainThread(options.callbackOnMainThread);
            if(adParams != null) {
                builder.setIsSupportSkyFullAd(adParams.isSupportSkyFullAd);
                builder.setLocationLat(adParams.locationLat);
                builder.setLocationLon(adParams.locationLon);
                builder.setOrderTypePreferred(adParams.orderTypePreferred);
            }

            loadAdEntity(posId, builder.build(), new LoadCallback(this, start, isplashAdapter, mISplashActionMonitor) );

        }catch (Exception e) {
            long loadTime = System.currentTimeMillis();
            CmnLogger.d("SplashAdLoaderImpl","loadAd failed, code 10001 msg " + e.getMessage() + " costTime " + (loadTime - start));
            isplashAdapter.onFailed(10001, e.getMessage());
        }
    }

}
