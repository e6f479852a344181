/*
 * Groups a result, a uid and a status, all long and final; the class itself is not final, so it
 * can be extended.
 */
package com.yy.mobile.plugin.main.events;

public class UidStatusResult {
	private final long result;
	private final long mUid;
	private final long status;

	public UidStatusResult(long result, long uid, long status) {
		this.result = result;
		mUid = uid;
		this.status = status;
	}

	public long getResult() {
		return result;
	}

	public long getUid() {
		return mUid;
	}

	public long getStatus() {
		return status;
	}
}
