package com.duowan.mobile.entlive.events;

/**
 * Posted when the red packet pre-request fails.
 */
public class PreRedPacketErrorEvent {
}
