/*
 * Immutable holder of one EntUserInfo; getInfo returns the same instance that was passed to the
 * constructor.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.profile.EntUserInfo;

public final class UserInfoHolder {
    private final EntUserInfo info;

    public UserInfoHolder(EntUserInfo userInfo){
        info=userInfo;
    }

    public EntUserInfo getInfo() {
        return info;
    }
}
