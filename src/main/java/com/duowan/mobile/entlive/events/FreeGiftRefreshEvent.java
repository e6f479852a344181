package com.duowan.mobile.entlive.events;

/**
 * Posted when the free gifts have to be refreshed.
 */
public class FreeGiftRefreshEvent {
}
