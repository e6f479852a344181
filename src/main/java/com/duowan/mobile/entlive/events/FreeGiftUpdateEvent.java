package com.duowan.mobile.entlive.events;

/**
 * Posted when the free gifts have been updated.
 */
public class FreeGiftUpdateEvent {
}
