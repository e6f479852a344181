package com.duowan.mobile.entlive.events;

/**
 * Posted to close the current component.
 */
public class CloseComponentEvent {
}
