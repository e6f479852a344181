package com.duowan.mobile.entlive.events;

/**
 * Posted for a plug-in gift.
 */
public class PluginGiftEvent {
}
