/*
 * Holds the display and request settings for a splash ad, and is created only through the nested
 * Builder. The Builder's setters each store one value and return the builder for chaining, and
 * nothing is checked until build(). build() requires the SDK to be initialised, both logos to be
 * positive, a positive timeout, and a page-open listener whenever either self-open flag is set. It
 * then copies the values into this object's fields. The splash loader reads timeout, useHttp and
 * callbackOnMainThread from these options when it builds each request.
 */
package com.ixtavio.acs.splash.ad.api.params;

import com.ixtavio.acs.base.ad.api.InitParamsTools;
import com.ixtavio.acs.splash.ad.api.listener.ISplashOpenTargetPageListener;

/**
 * splash广告的配置
 */
public class SplashAdOptions {

    /**
     * 超时时间,非必须，默认3000ms
     */
    public final long timeout;
    /**
     * 闪屏底部logo，必须大于0
     */
    public final int splashBottomLogo;
    /**
     * 闪屏顶部logo，必须大于0
     */
    public final int splashTopLogo;

    /**
     * 是否使用http协议，非必须，默认false
     */
    public final boolean useHttp;

    /**
     * 是否自行打开广告的jump链接，非必须，默认false
     * 如果为true，必须设置splashOpenTargetPageListener
     */
    public final boolean showWebSelf;
    /**
     * 是否自行打开广告的deeplink链接，非必须，默认false
     * 如果为true，必须设置splashOpenTargetPageListener
     */
    public final boolean openDeepLinkSelf;

    /**
     * 是否显示动画，非必须，默认false
     */
    public final boolean showAnimation;
    /**
     * 打开应用页面回调
     */
    public final ISplashOpenTargetPageListener splashOpenTargetPageListener;
    /**
     * 处理页面跳转逻辑，非必须，默认true
     */
    public final boolean adClickAfterAdDimiss;

    /**
     * Whether load callbacks are requested on the main thread; the builder default is true. Unlike
     * the other fields it is not final, so it can be reassigned after build().
     */
    public boolean callbackOnMainThread;
    /**
     * Reachable only from Builder.build(), so every instance has passed its checks; each builder
     * value is copied one to one.
     */
    private SplashAdOptions(Builder builder) {
        this.timeout = builder.timeout;
        this.splashBottomLogo = builder.splashBottomLogo;
        this.splashTopLogo = builder.splashTopLogo;
        this.useHttp = builder.useHttp;
        this.showWebSelf = builder.showWebSelf;
        this.openDeepLinkSelf = builder.openDeepLinkSelf;
        this.showAnimation = builder.showAnimation;
        this.splashOpenTargetPageListener = builder.splashOpenTargetPageListener;
        this.adClickAfterAdDimiss = builder.adClickAfterAdDimiss;
        this.callbackOnMainThread = builder.callbackOnMainThread;
    }

    public static class Builder {

        /**
         * 3 * 1000 = 3000 ms, the value used when setTimeout is never called.
         */
        private static final long DEFAULT_TIMEOUT = 3 * 1000;

        private long timeout = DEFAULT_TIMEOUT;
        /**
         * Both logo values start at 0 and build() rejects values <= 0, so setSplashBottomLogo and
         * setSplashTopLogo must each be called with a positive value.
         */
        private int splashBottomLogo;
        private int splashTopLogo;
        private boolean useHttp = false;
        private boolean showWebSelf = false;
        private boolean openDeepLinkSelf = false;
        private boolean showAnimation = false;
        private ISplashOpenTargetPageListener splashOpenTargetPageListener = null;
        /**
         * Defaults to true; callbackOnMainThread is the only other option that starts enabled.
         */
        private boolean adClickAfterAdDimiss = true;
        private boolean callbackOnMainThread = true;

        /**
         * Checks run in a fixed order and the first failure wins: SDK init, bottom logo, top logo,
         * timeout, then the two listener requirements. A missing init or a missing listener raises
         * NullPointerException, while a bad numeric value raises a plain Exception. For example, a
         * builder given only setSplashTopLogo(5) fails on the bottom logo check, even though the
         * default timeout of 3000 would pass.
         */
        public SplashAdOptions build() throws Exception {
            if (InitParamsTools.getInitParams() == null) {
                throw new NullPointerException("acs sdk is not init, please init first.");
            }

            if (splashBottomLogo <= 0) {
                throw new Exception("splashBottomLogo is invalid!please set it.");
            }

            if (splashTopLogo <= 0) {
                throw new Exception("splashTopLogo is invalid!please set it.");
            }

            if (timeout <= 0) {
                throw new Exception("timeout must be > 0.");
            }

            // A listener is required only when a self-open flag is true; with both flags false, a
            // null listener is accepted.
            if (showWebSelf) {
                if (splashOpenTargetPageListener == null) {
                    throw new NullPointerException("you want show web self, please set splashOpenTargetPageListener.");
                }
            }

            if (openDeepLinkSelf) {
                if (splashOpenTargetPageListener == null) {
                    throw new NullPointerException("you want open deeplink self, please set splashOpenTargetPageListener.");
                }
            }

            return new SplashAdOptions(this);
        }

        /**
         * 设置处理页面跳转逻辑
         *
         * @param adClickAfterAdDimiss 是否处理页面跳转，default true
         */
        public Builder setAdClickAfterAdDimiss(boolean adClickAfterAdDimiss) {
            this.adClickAfterAdDimiss = adClickAfterAdDimiss;
            return this;
        }

        public Builder setCallbackOnMainThread(boolean callbackOnMainThread) {
            this.callbackOnMainThread = callbackOnMainThread;
            return this;
        }

        /**
         * 是否自行打开广告的deeplink链接，非必须，默认false
         * 如果为true，必须设置splashOpenTargetPageListener
         *
         * @param openDeepLinkSelf 是否自行打开广告的deepLink链接，默认false
         */
        public Builder setOpenDeepLinkSelf(boolean openDeepLinkSelf) {
            this.openDeepLinkSelf = openDeepLinkSelf;
            return this;
        }

        /**
         * 是否显示动画
         *
         * @param showAnimation 是否使用动画，默认false
         */
        public Builder setShowAnimation(boolean showAnimation) {
            this.showAnimation = showAnimation;
            return this;
        }

        /**
         * 是否自行打开广告的jump链接，非必须，默认false
         * 如果为true，必须设置splashOpenTargetPageListener
         *
         * @param showWebSelf 是否自行打开广告的h5，默认false
         */
        public Builder setShowWebSelf(boolean showWebSelf) {
            this.showWebSelf = showWebSelf;
            return this;
        }

        /**
         * 闪屏底部logo
         *
         * @param splashBottomLogo 底部logo，必须大于0
         */
        public Builder setSplashBottomLogo(int splashBottomLogo) {
            this.splashBottomLogo = splashBottomLogo;
            return this;
        }

        /**
         * 广告打开应用页面回调
         *
         * @param listener 打开应用页面回调
         */
        public Builder setSplashOpenTargetPageListener(ISplashOpenTargetPageListener listener) {
            this.splashOpenTargetPageListener = listener;
            return this;
        }

        /**
         * 闪屏顶部logo
         *
         * @param splashTopLogo 顶部logo，必须大于0
         */
        public Builder setSplashTopLogo(int splashTopLogo) {
            this.splashTopLogo = splashTopLogo;
            return this;
        }

        /**
         * 超时时间 ms
         *
         * @param timeout 超时时间，必须大于0
         */
        public Builder setTimeout(long timeout) {
            // Not checked here; 0 or a negative value is rejected later by build().
            this.timeout = timeout;
            return this;
        }

        /**
         * 是否使用http协议，默认false，非必须
         *
         * @param useHttp 是否使用http协议
         */
        public Builder setUseHttp(boolean useHttp) {
            this.useHttp = useHttp;
            return this;
        }
    }

    /**
     * Lists every field in declaration order, including callbackOnMainThread; the listener is
     * printed through its own toString().
     */
    @Override
    public String toString() {
        return "SplashAdOptions{"
                + "timeout=" + timeout
                + ", splashBottomLogo=" + splashBottomLogo
                + ", splashTopLogo=" + splashTopLogo
                + ", useHttp=" +  useHttp
                + ", showWebSelf=" + showWebSelf
                + ", openDeepLinkSelf=" + openDeepLinkSelf
                + ", showAnimation=" + showAnimation
                + ", splashOpenTargetPageListener=" + splashOpenTargetPageListener
                + ", adClickAfterAdDimiss=" + adClickAfterAdDimiss
                + ", callbackOnMainThread=" + callbackOnMainThread
                + '}';
    }

}
