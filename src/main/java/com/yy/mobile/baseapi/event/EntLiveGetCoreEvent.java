package com.yy.mobile.baseapi.event;

/**
 * Posted once the live plug-in's cores are set up, so that start-up can run its second phase.
 */
public final class EntLiveGetCoreEvent {
}
