package com.duowan.mobile.entlive.events;

/**
 * Posted when a gift pack has been claimed.
 */
public class PackClaimedEvent {
}
