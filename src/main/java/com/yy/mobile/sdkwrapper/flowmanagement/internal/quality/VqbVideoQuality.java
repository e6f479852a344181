/*
 * VideoQualityBase variant for the "vqb" mode; value and name are the same string.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.quality;

public class VqbVideoQuality extends VideoQualityBase {

    @Override
    public String getValue() {
        return "vqb";
    }

    @Override
    public String getName() {
        return "vqb";
    }

}
