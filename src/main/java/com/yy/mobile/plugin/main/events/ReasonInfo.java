/*
 * Pairs a raw byte array with an int code.
 */
package com.yy.mobile.plugin.main.events;

public final class ReasonInfo {
	private final byte[] strReason;
	private final int uReason;

	/**
	 * The array is stored and returned by reference, so writes to it change this object.
	 */
	public ReasonInfo(byte[] strReason, int uReason) {
		this.strReason = strReason;
		this.uReason = uReason;
	}

	public byte[] getStrReason() {
		return strReason;
	}

	public int getUReason() {
		return uReason;
	}
}
