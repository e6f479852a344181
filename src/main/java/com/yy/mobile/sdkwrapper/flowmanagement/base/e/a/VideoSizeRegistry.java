/*
 * Registration point for adding and removing VideoSizeListener callbacks.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.e.a;

public interface VideoSizeRegistry {
    void addListener(VideoSizeListener listener);

    void removeListener(VideoSizeListener listener);
}
