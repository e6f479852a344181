package com.yy.mobile.sdkwrapper.yylive.media.events;

/**
 * The media SDK asks the publisher for a key frame; the type alone is the payload.
 */
public class RequestIFrameEvent {
}
