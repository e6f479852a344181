/*
 * Variant of VideoQualityKind whose getValue returns "0", the same string the base declares as its
 * default.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.videosetting;

public class DefaultQualityKind extends VideoQualityKind {

    @Override
    public String getName() {
        return "默认";
    }

    @Override
    public String getValue() {
        return "0";
    }
}
