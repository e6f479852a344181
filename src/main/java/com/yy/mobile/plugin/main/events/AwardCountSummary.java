/*
 * Holds one int award count; same shape as AwardCountInfo but a distinct type.
 */
package com.yy.mobile.plugin.main.events;

public final class AwardCountSummary {
	private final int awardCount;

	public AwardCountSummary(int awardCount) {
		this.awardCount = awardCount;
	}

	public int getAwardCount() {
		return awardCount;
	}
}
