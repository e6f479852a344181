package com.yy.mobile.share;

/**
 * Lets the caller change the share parameters for the platform chosen, just before sharing.
 */
public interface BaseShareContentCustomizeCallback {
    boolean onShare(BasePlatform platform, BasePlatform.ShareParams shareParams);
}
