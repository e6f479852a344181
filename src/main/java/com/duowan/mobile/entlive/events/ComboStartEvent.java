package com.duowan.mobile.entlive.events;

/**
 * Posted when a gift combo starts.
 */
public class ComboStartEvent {
}
