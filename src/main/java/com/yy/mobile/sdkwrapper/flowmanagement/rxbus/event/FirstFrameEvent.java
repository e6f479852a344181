package com.yy.mobile.sdkwrapper.flowmanagement.rxbus.event;

/**
 * The first-frame event under the name that the player posts; subscribers of the
 * event.audience type receive it too.
 */
public class FirstFrameEvent extends com.yy.mobile.sdkwrapper.flowmanagement.event.audience.FirstFrameEvent {
}
