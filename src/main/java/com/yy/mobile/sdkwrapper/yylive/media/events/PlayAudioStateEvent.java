package com.yy.mobile.sdkwrapper.yylive.media.events;

/**
 * The audio play state of the media SDK changed; the type alone is the payload.
 */
public class PlayAudioStateEvent {
}
