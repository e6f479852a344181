package com.duowan.mobile.entlive.events;

/**
 * Posted on each heart-beat tick.
 */
public class TimeHeartBeatEvent {
}
