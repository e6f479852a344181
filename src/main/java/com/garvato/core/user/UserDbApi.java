/*
 * Declares local user-info queries answered by requestId, and saving a user's details.
 */
package com.garvato.core.user;

import java.util.List;

public interface UserDbApi {
    void queryBasicUserInfo(List<Long> userIds, String requestId);

    void saveDetailUserInfo(UserInfo userInfo);

    void queryDetailUserInfo(long userId, String requestId);
}
