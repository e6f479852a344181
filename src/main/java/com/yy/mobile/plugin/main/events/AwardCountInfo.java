/*
 * Immutable wrapper around a single int award count, read only through getAwardCount.
 */
package com.yy.mobile.plugin.main.events;

public final class AwardCountInfo {
	private final int awardCount;

	public AwardCountInfo(int awardCount) {
		this.awardCount = awardCount;
	}

	public int getAwardCount() {
		return awardCount;
	}
}
