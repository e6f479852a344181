package com.yy.mobile.plugin.main.events;

/**
 * Event type with no members; every instance is interchangeable with another.
 */
public final class EmptyEventTwelve {
}
