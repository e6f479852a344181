package com.duowan.mobile.entlive.events;

/**
 * Posted when a countdown has ended.
 */
public class TimerEndEvent {
}
