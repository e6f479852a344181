package com.duowan.mobile.entlive.events;

/**
 * Posted when a red packet request fails.
 */
public class RedPacketReqErrorEvent {
}
