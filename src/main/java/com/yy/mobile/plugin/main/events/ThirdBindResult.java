/*
 * Result holder combining an int result, a boolean bind flag and a subsystem name string, all
 * final and set only by the constructor.
 */
package com.yy.mobile.plugin.main.events;

public final class ThirdBindResult {
	private final int mResult;
	private final boolean bind;
	private final String thirdSubSys;

	public ThirdBindResult(int result, boolean bind, String thirdSubSys) {
		mResult = result;
		this.bind = bind;
		this.thirdSubSys = thirdSubSys;
	}

	public int getResult() {
		return mResult;
	}

	public boolean getBind() {
		return bind;
	}

	public String getThirdSubSys() {
		return thirdSubSys;
	}
}
