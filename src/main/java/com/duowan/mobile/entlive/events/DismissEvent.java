package com.duowan.mobile.entlive.events;

/**
 * Posted when the red packet setting popup is dismissed.
 */
public class DismissEvent {
}
