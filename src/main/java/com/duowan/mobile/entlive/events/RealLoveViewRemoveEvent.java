package com.duowan.mobile.entlive.events;

/**
 * Posted when the true-love view has been removed.
 */
public class RealLoveViewRemoveEvent {
}
