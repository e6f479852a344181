/*
 * Empty class whose instances hold no state, only their type.
 */
package com.yy.mobile.plugin.main.events;

public final class ReinvokeNoticeRequestEvent {
}
