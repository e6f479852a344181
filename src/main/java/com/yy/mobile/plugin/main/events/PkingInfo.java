/*
 * Immutable wrapper around one int value, read through getPking.
 */
package com.yy.mobile.plugin.main.events;

public final class PkingInfo {
	private final int pking;

	public PkingInfo(int pking) {
		this.pking = pking;
	}

	public int getPking() {
		return pking;
	}
}
