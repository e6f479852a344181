package com.yy.mobile.sdkwrapper.login.event;

/**
 * 登录链路连接失败
 */
public class LoginConnectErrorEvent {
}
