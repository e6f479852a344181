/*
 * Immutable pair recording an old uid and a new uid, both long and set once.
 */
package com.yy.mobile.plugin.main.events;

public final class UidChangeInfo {
	private final long oldUid;
	private final long newUid;

	public UidChangeInfo(long oldUid, long newUid) {
		this.oldUid = oldUid;
		this.newUid = newUid;
	}

	public long getOldUid() {
		return oldUid;
	}

	public long getNewUid() {
		return newUid;
	}
}
