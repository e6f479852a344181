/*
 * Immutable holder of an int result, a uid, a nickname, a level and a noble level, each exposed by
 * a getter.
 */
package com.yy.mobile.plugin.main.events;

public final class UserNobleResult {
	private final int mResult;
	private final long mUid;
	private final String nick;
	private final int mLevel;
	private final int nobleLevel;

	/**
	 * Parameters are stored in order without checks; nick may be null.
	 */
	public UserNobleResult(int result, long uid, String nick, int level, int nobleLevel) {
		mResult = result;
		mUid = uid;
		this.nick = nick;
		mLevel = level;
		this.nobleLevel = nobleLevel;
	}

	public int getResult() {
		return mResult;
	}

	public long getUid() {
		return mUid;
	}

	public String getNick() {
		return nick;
	}

	public int getLevel() {
		return mLevel;
	}

	public int getNobleLevel() {
		return nobleLevel;
	}
}
