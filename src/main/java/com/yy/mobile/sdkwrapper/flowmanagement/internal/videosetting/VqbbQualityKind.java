/*
 * Variant of VideoQualityKind whose getName and getValue both return the string "vqbb".
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.videosetting;

public class VqbbQualityKind extends VideoQualityKind {

    @Override
    public String getName() {
        return "vqbb";
    }

    @Override
    public String getValue() {
        return "vqbb";
    }
}
