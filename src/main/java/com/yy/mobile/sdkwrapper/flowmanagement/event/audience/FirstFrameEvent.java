package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

/**
 * The first video frame of the watched stream has been rendered.
 */
public class FirstFrameEvent {
}
