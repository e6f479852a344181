package com.duowan.mobile.entlive.events;

/**
 * Posted when the week-star chest has ended.
 */
public class WeekStarChestEndEvent {
}
