package com.duowan.mobile.entlive.events;

/**
 * Posted when the online audience list is ready.
 */
public class AudienceReadyEvent {
}
