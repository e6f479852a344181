package com.duowan.mobile.entlive.events;

/**
 * Posted when the reach-top entry is clicked.
 */
public class ReachTopClickEvent {
}
