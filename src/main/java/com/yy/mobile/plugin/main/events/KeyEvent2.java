package com.yy.mobile.plugin.main.events;

public final class KeyEvent2 {
	private final String mKey;

	/**
	 * The key is stored unchecked, so null and empty values are accepted.
	 */
	public KeyEvent2(String key) {
		mKey = key;
	}

	public String getKey() {
		return mKey;
	}
}
