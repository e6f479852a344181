package com.yy.mobile.plugin.main.events;

/**
 * Stateless event class; it holds no data beyond its own type.
 */
public final class EmptyEventFour {
}
