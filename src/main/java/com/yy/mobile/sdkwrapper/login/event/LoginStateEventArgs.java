/*
 * Wraps one LoginStateType value, fixed at construction, so a state change travels as one object.
 */
package com.yy.mobile.sdkwrapper.login.event;

import com.yy.mobile.bizmodel.login.LoginStateType;

/**
 * 登录状态
 */
public class LoginStateEventArgs {
    public final LoginStateType stateType;

    public LoginStateEventArgs(LoginStateType stateType) {
        this.stateType = stateType;
    }

}
