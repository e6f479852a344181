/*
 * Immutable failure event pairing a CoreError with a ThirdType value.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.bizmodel.login.ThirdType;
import com.garvato.core.CoreError;

public final class LoginFailEvent {
	private final CoreError err;
	private final ThirdType thirdType;

	public LoginFailEvent(CoreError err, ThirdType thirdType) {
		this.err = err;
		this.thirdType = thirdType;
	}

	public CoreError getErr() {
		return err;
	}

	public ThirdType getThirdType() {
		return thirdType;
	}

	/**
	 * String concatenation renders null fields as null, so err null and thirdType X yields the
	 * prefix followed by {mErr=null, mThirdType=X}.
	 */
	@Override
	public String toString() {
		return "IAuthClient_onLoginFail_EventArgs{" +
				"mErr=" + err +
				", mThirdType=" + thirdType +
				"}";
	}
}
