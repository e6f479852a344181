package com.duowan.mobile.entlive.events;

/**
 * Posted when a gift spark effect starts.
 */
public class GiftSparkStartEvent {
}
