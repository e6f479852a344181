/*
 * Immutable snapshot of grade data for a uid: ballot, quota, grade, experience, expToUpgrade and
 * totalExp counters.
 */
package com.yy.mobile.plugin.main.events;

public final class UserGradeInfo {
	private final long mUid;
	private final int ballot;
	private final int quota;
	private final int grade;
	private final int experience;
	private final int expToUpgrade;
	private final int totalExp;

	/**
	 * Values are stored as given; nothing checks that experience and expToUpgrade agree with
	 * totalExp or that any count is non-negative.
	 */
	public UserGradeInfo(long uid, int ballot, int quota, int grade, int experience, int expToUpgrade, int totalExp) {
		mUid = uid;
		this.ballot = ballot;
		this.quota = quota;
		this.grade = grade;
		this.experience = experience;
		this.expToUpgrade = expToUpgrade;
		this.totalExp = totalExp;
	}

	public long getUid() {
		return mUid;
	}

	public int getBallot() {
		return ballot;
	}

	public int getQuota() {
		return quota;
	}

	public int getGrade() {
		return grade;
	}

	public int getExperience() {
		return experience;
	}

	public int getExpToUpgrade() {
		return expToUpgrade;
	}

	public int getTotalExp() {
		return totalExp;
	}
}
