package com.yy.mobile.plugin.main.events;

/**
 * Fieldless event class; instances carry no state, so only the type differs.
 */
public final class EmptyEventEight {
}
