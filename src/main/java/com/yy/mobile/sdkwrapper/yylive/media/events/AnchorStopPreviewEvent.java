package com.yy.mobile.sdkwrapper.yylive.media.events;

/**
 * Says that the anchor's preview stopped or resumed. Carries no fields: a receiver reads the
 * state from LiveStatusManager.
 */
public class AnchorStopPreviewEvent {
}
