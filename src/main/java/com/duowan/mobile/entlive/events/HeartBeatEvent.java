package com.duowan.mobile.entlive.events;

/**
 * Posted on a heart-beat.
 */
public class HeartBeatEvent {
}
