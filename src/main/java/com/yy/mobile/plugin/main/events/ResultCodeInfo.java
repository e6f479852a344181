/*
 * Immutable wrapper for a single int result code, read by getRes.
 */
package com.yy.mobile.plugin.main.events;

public final class ResultCodeInfo {
	private final int res;

	public ResultCodeInfo(int res) {
		this.res = res;
	}

	public int getRes() {
		return res;
	}
}
