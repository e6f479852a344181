package com.garvato.core.mobilelive;

/**
 * Upload quality of the running mobile live, as MobileLiveCoreImpl reports it on change.
 */
public enum MobileLiveLivingQuality {
    MOBILE_LIVE_LIVING_QUALITY_GOOD,
    MOBILE_LIVE_LIVING_QUALITY_NORMAL,
    MOBILE_LIVE_LIVING_QUALITY_BAD
}
