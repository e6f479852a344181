package com.yy.mobile.plugin.main.events;

/**
 * Stateless event type with no fields and only the default constructor.
 */
public final class ShowNewLoginDialogEvent {
}
