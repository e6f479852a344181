package com.duowan.mobile.entlive.events;

/**
 * Posted when a channel PK ends.
 */
public class PkStopEvent {
}
