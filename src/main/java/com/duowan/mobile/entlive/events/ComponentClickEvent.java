package com.duowan.mobile.entlive.events;

/**
 * Posted when a component is clicked.
 */
public class ComponentClickEvent {
}
