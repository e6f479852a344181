package com.duowan.mobile.entlive.events;

/**
 * Posted when an encourage gift has been sent.
 */
public class EncourageGiftSendSuccessEvent {
}
