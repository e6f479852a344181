package com.duowan.mobile.entlive.events;

/**
 * Posted when a plug-in icon has been shown.
 */
public class PluginIconShownEvent {
}
