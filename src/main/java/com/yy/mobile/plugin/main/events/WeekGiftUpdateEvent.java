package com.yy.mobile.plugin.main.events;

/**
 * Posted when the week-star gift list has been fetched again; the gift panel reloads it.
 */
public final class WeekGiftUpdateEvent {}
