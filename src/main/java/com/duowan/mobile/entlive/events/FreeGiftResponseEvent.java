package com.duowan.mobile.entlive.events;

/**
 * Posted when the free gift answer arrives.
 */
public class FreeGiftResponseEvent {
}
