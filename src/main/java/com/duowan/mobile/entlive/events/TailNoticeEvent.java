package com.duowan.mobile.entlive.events;

/**
 * Posted when a tail-light notice arrives.
 */
public class TailNoticeEvent {
}
