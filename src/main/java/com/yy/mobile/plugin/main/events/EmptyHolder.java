package com.yy.mobile.plugin.main.events;

/**
 * Payload for an event that carries no data.
 */
public final class EmptyHolder {
}
