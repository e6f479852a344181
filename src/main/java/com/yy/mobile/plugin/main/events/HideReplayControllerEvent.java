package com.yy.mobile.plugin.main.events;

/**
 * The replay controls are hidden; the anchor profile is requested again.
 */
public final class HideReplayControllerEvent {
}
