package com.yy.mobile.plugin.main.events;

/**
 * Empty event type with no fields and only the default constructor.
 */
public final class EmptyEventFive {
}
