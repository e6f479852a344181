/*
 * Immutable event wrapping one key string, returned unchanged by getKey.
 */
package com.yy.mobile.plugin.main.events;

public final class ShowTaskFinishTipsEvent {
	private final String mKey;

	public ShowTaskFinishTipsEvent(String key) {
		mKey = key;
	}

	public String getKey() {
		return mKey;
	}
}
