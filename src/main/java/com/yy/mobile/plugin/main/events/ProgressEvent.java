/*
 * Event holding one int progress value; no range is enforced here.
 */
package com.yy.mobile.plugin.main.events;

public final class ProgressEvent {
	private final int mProgress;

	public ProgressEvent(int progress) {
		mProgress = progress;
	}

	public int getProgress() {
		return mProgress;
	}
}
