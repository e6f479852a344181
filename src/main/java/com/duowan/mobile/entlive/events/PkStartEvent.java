package com.duowan.mobile.entlive.events;

/**
 * Posted when a channel PK starts.
 */
public class PkStartEvent {
}
