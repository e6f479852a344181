package com.yy.mobile.bizmodel.login;

/**
 * 登录结果类型, mapped by LoginHandler from the signal SDK's result code
 * (200 success, 4 auth result, 0 net broken, 1 kicked off, 2 timeout).
 */
public enum LoginResType {
    LoginSuccess,
    ResAuth,
    NetBroken,
    Apkickoff,
    Timeout
}
