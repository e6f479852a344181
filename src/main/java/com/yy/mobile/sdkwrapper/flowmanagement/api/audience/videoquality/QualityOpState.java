package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality;

/**
 * Progress of a video quality switch.
 */
public enum QualityOpState {
    INIT,
    SWITCHING,
    SWITCH_SUCCESS,
    SWITCH_FAILED
}
