/*
 * Lets the video view ask the caller which seat a uid occupies.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoview;

public interface VideoSeatCallback {
    public int getSeatByUid(long uid);
}
