/*
 * Event carrying one LoginStateType value, set once at construction and never changed.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.bizmodel.login.LoginStateType;

public final class LoginStateEvent {
	private final LoginStateType state;

	public LoginStateEvent(LoginStateType state) {
		this.state = state;
	}

	public LoginStateType getState() {
		return state;
	}
}
