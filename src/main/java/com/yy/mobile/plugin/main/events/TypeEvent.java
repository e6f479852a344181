/*
 * Immutable event carrying one int type code, read via getType.
 */
package com.yy.mobile.plugin.main.events;

public final class TypeEvent {
	private final int mType;

	public TypeEvent(int type) {
		mType = type;
	}

	public int getType() {
		return mType;
	}
}
