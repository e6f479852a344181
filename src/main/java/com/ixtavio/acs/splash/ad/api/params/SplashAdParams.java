/*
 * Carries optional per-request targeting for a splash ad: location, the preferred order type, and
 * whether sky full-screen ads are supported. Values are collected through the nested Builder and
 * copied unchanged by build(), which does no validation. The loader copies each field into its ad
 * request only when a params object is passed; a null params object leaves all of them unset.
 */
package com.ixtavio.acs.splash.ad.api.params;

/**
 * splash广告的请求参数
 */
public class SplashAdParams {

    /**
     * 广告位类型 运营配置的广告
     */
    public static final int ORDER_TYPE_OPERATE = 1;
    /**
     * 广告位类型 业务配置的广告
     */
    public static final int ORDER_TYPE_BUSINESS = 2;
    /**
     * 广告位类型 运营配置的广告优先
     */
    public static final int ORDER_TYPE_OPERATE_PREFERRED = 3;
    /**
     * 广告位类型 业务配置的广告优先
     */
    public static final int ORDER_TYPE_BUSINESS_PREFERRED = 4;

    /**
     * 地理位置,纬度
     */
    public final double locationLat;
    /**
     * 地理位置,经度
     */
    public final double locationLon;
    /**
     * 广告类型要求
     * 1 运营配置的广告
     * 2 业务配置的广告
     * 3 运营配置的广告优先
     * 4 业务配置的广告优先
     * 0 未确定
     */
    public final int orderTypePreferred;
    /**
     * 是否支持天幕全屏广告
     */
    public final boolean isSupportSkyFullAd;

    private SplashAdParams(Builder builder) {
        this.locationLat = builder.locationLat;
        this.locationLon = builder.locationLon;
        this.orderTypePreferred = builder.orderTypePreferred;
        this.isSupportSkyFullAd = builder.isSupportSkyFullAd;
    }

    public static class Builder {
        public boolean isSupportSkyFullAd = false;
        /**
         * Both coordinates default to Double.MAX_VALUE, and that value is what the request
         * receives when the setter is not called.
         */
        private double locationLat = Double.MAX_VALUE;
        private double locationLon = Double.MAX_VALUE;
        /**
         * 0 means undetermined. Any int is accepted, so values outside the ORDER_TYPE_* range of 1
         * to 4 pass through unchecked.
         */
        private int orderTypePreferred = 0;

        /**
         * Never throws and does not require SDK initialisation, unlike
         * SplashAdOptions.Builder.build().
         */
        public SplashAdParams build() {
            return new SplashAdParams(this);
        }

        public Builder setIsSupportSkyFullAd(boolean isSupportSkyFullAd) {
            this.isSupportSkyFullAd = isSupportSkyFullAd;
            return this;
        }

        public Builder setLocationLat(double locationLat) {
            this.locationLat = locationLat;
            return this;
        }

        public Builder setLocationLon(double locationLon) {
            this.locationLon = locationLon;
            return this;
        }

        public Builder setOrderTypePreferred(int orderTypePreferred) {
            this.orderTypePreferred = orderTypePreferred;
            return this;
        }
    }

    @Override
    public String toString() {
        return "SplashAdParams{"
                + "locationLat=" + locationLat
                + ", locationLon=" + locationLon
                + ", orderTypePreferred=" + orderTypePreferred
                + ", isSupportSkyFullAd=" + isSupportSkyFullAd
                + '}';
    }

}
