package com.duowan.mobile.entlive.events;

/**
 * Posted when the user's package props change.
 */
public class UserPacketPropChangeEventArgs {
}
