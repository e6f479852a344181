package com.yy.mobile.plugin.main.events;

/**
 * Fieldless event class carrying no data, only its type.
 */
public final class RemoveSendTaskTipsEvent {
}
