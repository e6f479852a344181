/*
 * Lets callers add and remove VideoDebugInfoListener callbacks for video debug info updates.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.d;

public interface VideoDebugInfoRegistry {
    void addVideoDebugInfoUpdateListener(VideoDebugInfoListener listener);

    void removeVideoDebugInfoUpdateListener(VideoDebugInfoListener listener);
}
