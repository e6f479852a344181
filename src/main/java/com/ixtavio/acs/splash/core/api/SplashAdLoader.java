/*
 * Public entry point for loading splash ads: it validates caller arguments and then delegates
 * every load to a SplashAdLoaderImpl built from the builder's context and options. Two overloads
 * return a SplashAd synchronously, and two report through an ISplashAdLoaderListener. The shorter
 * form of each passes null request params. Construction goes through Builder, which requires SDK
 * init and a SplashAdOptions.
 */
package com.ixtavio.acs.splash.core.api;

import android.content.Context;
import android.text.TextUtils;

import com.ixtavio.acs.base.ad.api.InitParamsTools;
import com.ixtavio.acs.splash.ad.api.SplashAd;
import com.ixtavio.acs.splash.ad.api.listener.ISplashActionListener;
import com.ixtavio.acs.splash.ad.api.params.SplashAdOptions;
import com.ixtavio.acs.splash.ad.api.params.SplashAdParams;
import com.ixtavio.acs.splash.core.api.listener.ISplashAdLoaderListener;
import com.ixtavio.acs.splash.core.loader.SplashAdLoaderImpl;
import com.ixtavio.acs.splash.core.loader.SplashLoader;

/**
 * splash广告加载器
 * 提供需要的splash广告
 */
public class SplashAdLoader implements SplashLoader {


    /**
     * Created once in the constructor and never replaced, so all loads share the same context and
     * options.
     */
    private SplashLoader mISplashLoader;

    /**
     * 根据广告位id同步返回广告，不传请求参数
     *
     * @param posId               广告位Id
     * @param splashActionMonitor 广告的生命周期回调监听
     * @see com.ixtavio.acs.splash.ad.api.params.SplashAdParams
     */
    public SplashAd loadAd(String posId, ISplashActionListener splashActionMonitor) {
        // Delegates with null params, so the request carries no location, order type or sky-ad
        // flag; validation happens in the three-argument overload.
        return loadAd(posId, null, splashActionMonitor);
    }

    public void loadAd(String posId, ISplashActionListener mSplashActionMonitor, ISplashAdLoaderListener loaderListener) {
        this.loadAd(posId, null, mSplashActionMonitor, loaderListener);
    }

    @Override
    public SplashAd loadAd(String posId, SplashAdParams adParams, ISplashActionListener splashActionMonitor) {
        // Validates in order: SDK init, non-empty posId, then a non-null action listener. Each
        // failure throws NullPointerException before any request starts. The delegate can still
        // return null, because it returns null when loading throws.
        if (InitParamsTools.getInitParams() == null) {
            throw new NullPointerException("acs sdk is not init, please init first.");
        }

        if (TextUtils.isEmpty(posId)) {
            throw new NullPointerException("loadAd faild, posId cannot be null.");
        }

        if (splashActionMonitor == null) {
            throw new NullPointerException("loadAd faild, iSplashActionListener cannot be null.");
        }
        return mISplashLoader.loadAd(posId, adParams, splashActionMonitor);
    }

    @Override
    public void loadAd(String posId, SplashAdParams adParams, ISplashActionListener splashActionMonitor, ISplashAdLoaderListener loaderListener) {
        if (InitParamsTools.getInitParams() == null) {
            throw new NullPointerException("acs sdk is not init, please init first.");
        }

        if (TextUtils.isEmpty(posId)) {
            throw new NullPointerException("loadAd faild, posId cannot be null.");
        }

        if (splashActionMonitor == null) {
            throw new NullPointerException("loadAd faild, iSplashActionListener cannot be null.");
        }

        // The loader listener is required too, because load failures are reported to it rather
        // than thrown.
        if (loaderListener == null) {
            throw new NullPointerException("loadAd faild, iSplashAdLoaderListener cannot be null.");
        }

        mISplashLoader.loadAd(posId, adParams, splashActionMonitor, loaderListener);
    }

    private SplashAdLoader(Builder builder) {
        mISplashLoader = new SplashAdLoaderImpl(builder.context, builder.splashAdOptions);
    }


    public static class Builder {

        private Context context;

        private SplashAdOptions splashAdOptions;

        /**
         * Keeps only the application context, so the loader does not hold on to an Activity passed
         * in.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * Init is checked here and again on every loadAd call. The options were already validated
         * by their own build(), so only their absence is rejected here.
         */
        public SplashAdLoader build() throws NullPointerException {
            if (InitParamsTools.getInitParams() == null) {
                throw new NullPointerException("acs sdk is not init, please init first.");
            }

            if (context == null) {
                throw new NullPointerException("context is null.");
            }

            if (splashAdOptions == null) {
                throw new NullPointerException("splashAdOptions is null.");
            }

            return new SplashAdLoader(this);
        }

        /**
         * 设置 ad options
         *
         * @param splashAdOptions 加载需要的相关配置
         */
        public Builder setSplashAdOptions(SplashAdOptions splashAdOptions) {
            this.splashAdOptions = splashAdOptions;
            return this;
        }
    }

}
