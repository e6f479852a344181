package com.yy.mobile.sdkwrapper.yylive.media.events;

/**
 * Posted when the live kit has released the media SDK, so that it can be loaded again.
 */
public class MediaDeinitEvent {
}
