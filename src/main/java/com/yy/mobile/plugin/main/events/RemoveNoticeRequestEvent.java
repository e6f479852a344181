/*
 * Declares no members; an instance is told apart only by type.
 */
package com.yy.mobile.plugin.main.events;

public final class RemoveNoticeRequestEvent {
}
