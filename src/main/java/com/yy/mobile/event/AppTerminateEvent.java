package com.yy.mobile.event;

/**
 * Posted by CoreManager.onTerminate when the app shuts down.
 */
public final class AppTerminateEvent {

}
