package com.yy.mobile.bizmodel.login;

/**
 * 登录链路状态, mapped by LoginHandler from the signal SDK's link status.
 */
public enum LoginStateType {
    Disconnect,
    Connecting
}
