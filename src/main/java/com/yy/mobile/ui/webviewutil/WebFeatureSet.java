/*
 * Bit set of web feature flags, each FEATURE_FLAG constant one bit, queried with isSupportFeature.
 */
package com.yy.mobile.ui.webviewutil;

/**
 * web能力集
 */

public class WebFeatureSet {

    public static final int FEATURE_FLAG_1 = 1;
    public static final int FEATURE_FLAG_2 = 2;
    public static final int FEATURE_FLAG_3 = 4;
    public static final int FEATURE_FLAG_4 = 8;
    public static final int FEATURE_FLAG_5 = 16;
    public static final int FEATURE_FLAG_6 = 32;
    public static final int FEATURE_FLAG_7 = 64;

    /**
     * Default is 1 | 16 = 17, so flags 1 and 5 are on.
     */
    private int featureValue = FEATURE_FLAG_1 | FEATURE_FLAG_5;

    public WebFeatureSet() {
    }

    public WebFeatureSet(int value) {
        this.featureValue = value;
    }

    public int getFeatureValue() {
        return featureValue;
    }

    public void setFeatureValue(int value) {
        this.featureValue = value;
    }

    /**
     * True only when every bit of featureFlag is set: with 17, flag 1 gives true but 3 gives
     * false, since 17 & 3 is 1.
     */
    public boolean isSupportFeature(int featureFlag) {
        return ((this.featureValue & featureFlag) == featureFlag);
    }
}
