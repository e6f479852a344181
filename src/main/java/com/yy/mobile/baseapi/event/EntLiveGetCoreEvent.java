package com.yy.mobile.baseapi.event;

/**
 * Posted by EntLiveCoreManager once the live room's cores have been created.
 */
public class EntLiveGetCoreEvent {
}
