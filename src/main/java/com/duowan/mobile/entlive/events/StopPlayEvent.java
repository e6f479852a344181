package com.duowan.mobile.entlive.events;

/**
 * Posted when playing stops.
 */
public class StopPlayEvent {
}
