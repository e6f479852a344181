package com.duowan.mobile.entlive.events;

/**
 * Posted when the anchor switches mode.
 */
public class AnchorModeSwitchEvent {
}
