package com.duowan.mobile.entlive.events;

/**
 * Posted when free gifts have been received.
 */
public class FreeGiftGetEventArgs {
}
