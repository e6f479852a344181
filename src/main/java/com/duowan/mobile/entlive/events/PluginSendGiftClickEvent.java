package com.duowan.mobile.entlive.events;

/**
 * Posted when a plug-in's send-gift button is clicked.
 */
public class PluginSendGiftClickEvent {
}
