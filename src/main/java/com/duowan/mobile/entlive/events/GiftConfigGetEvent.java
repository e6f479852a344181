package com.duowan.mobile.entlive.events;

/**
 * Posted when the gift configuration has been fetched.
 */
public class GiftConfigGetEvent {
}
