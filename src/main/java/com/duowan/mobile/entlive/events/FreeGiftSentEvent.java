package com.duowan.mobile.entlive.events;

/**
 * Posted when a free gift has been sent.
 */
public class FreeGiftSentEvent {
}
