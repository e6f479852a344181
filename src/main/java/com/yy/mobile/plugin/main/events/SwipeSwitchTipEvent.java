package com.yy.mobile.plugin.main.events;

/**
 * Fieldless event class; instances differ only by type.
 */
public final class SwipeSwitchTipEvent {
}
