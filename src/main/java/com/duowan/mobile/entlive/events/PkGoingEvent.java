package com.duowan.mobile.entlive.events;

/**
 * Posted while a PK is going on.
 */
public class PkGoingEvent {
}
