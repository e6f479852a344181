package com.duowan.mobile.entlive.events;

/**
 * Posted when a gift combo has finished.
 */
public class ComboFinishEvent {
}
