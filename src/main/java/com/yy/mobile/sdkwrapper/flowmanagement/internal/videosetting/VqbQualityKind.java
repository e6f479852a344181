/*
 * Variant of VideoQualityKind whose getName and getValue both return "vqb".
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.videosetting;

public class VqbQualityKind extends VideoQualityKind {

    @Override
    public String getName() {
        return "vqb";
    }

    @Override
    public String getValue() {
        return "vqb";
    }
}
