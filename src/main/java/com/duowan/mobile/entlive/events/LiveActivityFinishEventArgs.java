package com.duowan.mobile.entlive.events;

/**
 * Posted when the live activity finishes.
 */
public class LiveActivityFinishEventArgs {
}
