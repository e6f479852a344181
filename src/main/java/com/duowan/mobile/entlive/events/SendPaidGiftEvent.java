package com.duowan.mobile.entlive.events;

/**
 * Posted when a paid gift is sent.
 */
public class SendPaidGiftEvent {
}
