/*
 * Immutable event carrying one boolean status, read through getStatus.
 */
package com.yy.mobile.plugin.main.events;

public final class StatusEvent {
	private final boolean status;

	public StatusEvent(boolean status) {
		this.status = status;
	}

	public boolean getStatus() {
		return status;
	}
}
