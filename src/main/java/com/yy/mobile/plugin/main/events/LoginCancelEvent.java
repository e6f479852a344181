package com.yy.mobile.plugin.main.events;

/**
 * Fieldless event type with no data and only the default constructor.
 */
public final class LoginCancelEvent {
}
