package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.view;

/**
 * A player's video view has been created and added to its container.
 */
public class VideoViewAddedEvent {
}
