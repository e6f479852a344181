/*
 * Immutable event wrapping a single message string returned by getMsg.
 */
package com.yy.mobile.plugin.main.events;

public final class MessageEvent {
	private final String mMsg;

	public MessageEvent(String msg) {
		mMsg = msg;
	}

	public String getMsg() {
		return mMsg;
	}
}
