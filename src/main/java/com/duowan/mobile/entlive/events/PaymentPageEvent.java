package com.duowan.mobile.entlive.events;

/**
 * Posted when the payment page opens.
 */
public class PaymentPageEvent {
}
