/*
 * Holder with a final field for a map from Long keys to UserInfo; the map is held by reference,
 * not copied.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.user.UserInfo;

import java.util.Map;

public final class UserInfoMap {
    private final Map<Long, UserInfo> userInfoMap;

    public UserInfoMap( Map<Long, UserInfo> userInfoMap) {
        this.userInfoMap = userInfoMap;
    }

    public Map<Long, UserInfo> getUserInfoMap() {
        return userInfoMap;
    }
}
