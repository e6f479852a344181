package com.yy.mobile.plugin.main.events;

/**
 * Empty event type holding no state and no methods.
 */
public final class TaskFinishRedDotEvent {
}
