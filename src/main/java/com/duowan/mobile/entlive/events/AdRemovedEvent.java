package com.duowan.mobile.entlive.events;

/**
 * Posted when the rich-top ad has been removed.
 */
public class AdRemovedEvent {
}
