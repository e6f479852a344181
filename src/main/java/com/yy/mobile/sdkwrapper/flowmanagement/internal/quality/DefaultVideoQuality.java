/*
 * VideoQualityBase variant whose value equals the setting's defValue string.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.quality;

public class DefaultVideoQuality extends VideoQualityBase {
    @Override
    public String getValue() {
        // Equals the defValue string "0" on VideoQualityBase.
        return "0";
    }

    @Override
    public String getName() {
        return "默认";
    }
}
