package com.yy.mobile.plugin.main.events;

/**
 * Asks the authority dialog to show its add-user tab. No fields.
 */
public final class GoToAddUserTabEvent {
}
