package com.duowan.mobile.entlive.events;

/**
 * Posted when the gift configuration has been updated.
 */
public class GiftConfigUpdateEvent {
}
