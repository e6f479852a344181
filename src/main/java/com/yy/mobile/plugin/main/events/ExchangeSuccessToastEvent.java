package com.yy.mobile.plugin.main.events;

/**
 * Fieldless event class with only the default constructor and no data.
 */
public final class ExchangeSuccessToastEvent {
}
