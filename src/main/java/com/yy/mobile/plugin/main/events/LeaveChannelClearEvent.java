/*
 * Empty class whose instances hold no data beyond their type.
 */
package com.yy.mobile.plugin.main.events;

public final class LeaveChannelClearEvent {
}
