package com.duowan.mobile.entlive.events;

/**
 * Posted while the shop list is loading.
 */
public class LoadingEvent {
}
