package com.duowan.mobile.entlive.events;

/**
 * Posted to remove the true-love view.
 */
public class RemoveRealLoveEvent {
}
