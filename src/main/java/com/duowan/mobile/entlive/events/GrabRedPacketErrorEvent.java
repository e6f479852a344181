package com.duowan.mobile.entlive.events;

/**
 * Posted when grabbing a red packet fails.
 */
public class GrabRedPacketErrorEvent {
}
