/*
 * Third-party platform of a login; Account.Builder uses None by default.
 */
package com.yy.mobile.bizmodel.login;

/**
 * 第三方登录平台
 */
public enum ThirdType {
    None,
    QQ,
    SINA,
    WECHAT,
    MI
}
