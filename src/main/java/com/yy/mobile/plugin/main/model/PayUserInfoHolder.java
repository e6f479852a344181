/*
 * Wraps an EntUserInfo reference without copying it, so changes to that object remain visible
 * through getUserInfo.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.profile.EntUserInfo;

/**
 * Holder for user info.
 */
public final class PayUserInfoHolder {

    private final EntUserInfo userInfo;

    public PayUserInfoHolder(EntUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public EntUserInfo getUserInfo() {
        return userInfo;
    }
}
