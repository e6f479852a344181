/*
 * Defines a core service that caches user info, refreshed by numeric uid, by a uid-or-org-id
 * string or by a byte array, and read back by uid or for the current user.
 */
package com.garvato.core.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvato.core.CoreService;

import java.util.List;
import java.util.Map;

public interface UserInfoCache extends CoreService {
    /**
     * 刷新用户信息的缓存
     */
    void updateUserInfo(long uid, final UserInfo userInfo);

    /**
     * 刷新用户信息的缓存
     */
    void updateUserInfoByName(String uidOrOrgid, final UserInfo userInfo);

    /**
     * 刷新用户信息的缓存
     */
    void updateUserInfoByBytes(byte[] pt, final UserInfo userInfo);

    boolean isUserInfoReady();

    /**
     * May return null, so callers must check before using the built id parameter string.
     */
    @Nullable
    String buildUserIdsParam(List<Long> attentionList, boolean b);


    void updateUserExtInfo(@NonNull Map<Integer, byte[]> data) ;

    void cacheUserInfo(long uid, boolean destroy);

    UserInfo getUserInfo(long uid);

    UserInfo getCurrentUserInfo();

    @Deprecated
    void saveUserInfoLegacy(UserInfo u);


}
