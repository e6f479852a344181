package com.yy.mobile.share;

/**
 * Called for the platform the user picked, before sharing, so the caller can adjust the params;
 * the return value tells whether the caller handled the share itself.
 */
public interface BaseShareContentCustomizeCallback {

    boolean onShare(BasePlatform platform, BasePlatform.ShareParams shareParams);
}
