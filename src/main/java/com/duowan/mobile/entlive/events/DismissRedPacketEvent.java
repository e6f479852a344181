package com.duowan.mobile.entlive.events;

/**
 * Posted to dismiss the red packet view.
 */
public class DismissRedPacketEvent {
}
