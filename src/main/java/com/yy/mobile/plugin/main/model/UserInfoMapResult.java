/*
 * Immutable wrapper of a map from Long keys to UserInfo, stored and returned by reference without
 * copying.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.user.UserInfo;

import java.util.Map;

public final class UserInfoMapResult {
    private final Map<Long, UserInfo> userInfoMap;

    public UserInfoMapResult(Map<Long, UserInfo> userInfoMap) {
        this.userInfoMap = userInfoMap;
    }

    public Map<Long, UserInfo> getUserInfoMap() {
        return userInfoMap;
    }
}
