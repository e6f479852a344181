/*
 * Immutable level record for a uid with three separate int levels: the base level, a medal level
 * and a combo level.
 */
package com.yy.mobile.plugin.main.events;

public final class UserLevelInfo {
	private final long mUid;
	private final int mLevel;
	private final int medalLevel;
	private final int comboLevel;

	/**
	 * All four values are stored unchanged, with no range check.
	 */
	public UserLevelInfo(long uid, int level, int medalLevel, int comboLevel) {
		mUid = uid;
		mLevel = level;
		this.medalLevel = medalLevel;
		this.comboLevel = comboLevel;
	}

	public long getUid() {
		return mUid;
	}

	public int getLevel() {
		return mLevel;
	}

	public int getMedalLevel() {
		return medalLevel;
	}

	public int getComboLevel() {
		return comboLevel;
	}
}
