package com.yy.mobile.sdkwrapper.flowmanagement.base.channel;

/**
 * The live channel's state, as ChannelStatusObservable reports it.
 */
public enum FlowChannelState {
    JOINING,
    JOIN_SUCCESS,
    JOIN_FAILED,
    LEAVED
}
