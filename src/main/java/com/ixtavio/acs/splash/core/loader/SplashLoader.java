package com.ixtavio.acs.splash.core.loader;

import com.ixtavio.acs.splash.ad.api.SplashAd;
import com.ixtavio.acs.splash.ad.api.listener.ISplashActionListener;
import com.ixtavio.acs.splash.ad.api.params.SplashAdParams;
import com.ixtavio.acs.splash.core.api.listener.ISplashAdLoaderListener;

/**
 * Two loading styles. One returns the SplashAd directly. The other reports the result through
 * ISplashAdLoaderListener.
 */
public interface SplashLoader {
    /**
     * 加载闪屏广告
     * @param posId 广告位id
     * @param adParams 请求参数，可为null
     * @param listener 广告的生命周期行为的注册
     */
    SplashAd loadAd(String posId, SplashAdParams adParams, ISplashActionListener listener);
    
    /**
     * 加载闪屏广告
     * @param posId 广告位id
     * @param adParams 请求参数，可为null
     * @param listener 广告的生命周期行为的注册
     * @param isplashAdapter 广告加载的回调
     */
    void loadAd(String posId, SplashAdParams adParams, ISplashActionListener listener, ISplashAdLoaderListener isplashAdapter);
}
