/*
 * Immutable pair linking a long uid with a boolean show flag, both set once.
 */
package com.yy.mobile.plugin.main.events;

public final class UserShowInfo {
	private final long mUid;
	private final boolean mIsShow;

	public UserShowInfo(long uid, boolean isShow) {
		mUid = uid;
		mIsShow = isShow;
	}

	public long getUid() {
		return mUid;
	}

	public boolean getIsShow() {
		return mIsShow;
	}
}
