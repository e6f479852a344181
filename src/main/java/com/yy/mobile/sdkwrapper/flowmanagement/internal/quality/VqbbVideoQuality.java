/*
 * VideoQualityBase variant for the "vqbb" mode; value and name are the same string.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.quality;

public class VqbbVideoQuality extends VideoQualityBase {

    @Override
    public String getValue() {
        return "vqbb";
    }

    @Override
    public String getName() {
        return "vqbb";
    }
}
