package com.duowan.mobile.entlive.events;

/**
 * Posted when a plug-in sends a gift.
 */
public class PluginSendGiftEvent {
}
