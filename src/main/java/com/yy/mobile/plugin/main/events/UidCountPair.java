/*
 * Immutable pair of a long uid and a long count, fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

public final class UidCountPair {
	private final long mUid;
	private final long mCount;

	public UidCountPair(long uid, long count) {
		mUid = uid;
		mCount = count;
	}

	public long getUid() {
		return mUid;
	}

	public long getCount() {
		return mCount;
	}
}
