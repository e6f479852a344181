/*
 * How an account signed in; Account.Builder uses None by default.
 */
package com.yy.mobile.bizmodel.login;

/**
 * 登录方式
 */
public enum LoginType {
    None,
    Phone,
    ThirParty
}
