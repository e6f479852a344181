package com.garvato.core.scenepacket;

/**
 * Posted when a meet-dog scene packet shows up, so the gift module reports that the target was
 * met; the type alone is the message.
 */
public class MeetDogPacketEvent {
}
