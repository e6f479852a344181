package com.duowan.mobile.entlive.events;

/**
 * Posted when the tail-light dialog answer arrives.
 */
public class TailLightDialogRspEvent {
}
