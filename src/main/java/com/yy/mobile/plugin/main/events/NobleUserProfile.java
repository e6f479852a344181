/*
 * User profile snapshot with uid, name, level, noble type and an optional string extension map.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class NobleUserProfile {
	private final long mUid;
	private final String mName;
	private final int mLevel;
	private final int nobleType;
	/**
	 * This field cannot be final while the four-argument constructor leaves it unassigned.
	 */
	private Map<String, String> extendInfo;

	public NobleUserProfile(long uid, String name, int level, int nobleType, Map<String, String> extendInfo) {
		mUid = uid;
		mName = name;
		mLevel = level;
		this.nobleType = nobleType;
		this.extendInfo = extendInfo;
	}

	/**
	 * Leaves extendInfo at its default null, so getmExtendInfo returns null for objects built with
	 * this constructor.
	 */
	public NobleUserProfile(long uid, String name, int level, int nobleType) {
		mUid = uid;
		mName = name;
		mLevel = level;
		this.nobleType = nobleType;
	}

	public long getUid() {
		return mUid;
	}

	public String getName() {
		return mName;
	}

	public int getLevel() {
		return mLevel;
	}

	public int getNobleType() {
		return nobleType;
	}

	public Map<String, String> getmExtendInfo() {
		return extendInfo;
	}
}
