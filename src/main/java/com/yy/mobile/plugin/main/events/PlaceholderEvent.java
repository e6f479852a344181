package com.yy.mobile.plugin.main.events;

/**
 * 只奔走相告
 *
 */
public final class PlaceholderEvent {
}
