package com.duowan.mobile.entlive.events;

/**
 * Posted when the red packet list has to be fetched again after a close.
 */
public class RedPacketGetClosedEvent {
}
