package com.duowan.mobile.entlive.events;

/**
 * Posted when the live room is swiped vertically.
 */
public class SwipeVerticalEvent {
}
