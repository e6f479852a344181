package com.yy.mobile.plugin.main.events;

/**
 * Stateless event class; it carries no fields, only its type.
 */
public final class GetBackPasswordSuccessEvent {
}
