/*
 * Returns the logged-in user's uid from the provider set by init. It returns null when no provider
 * is set or the provider gives no user info.
 */
package com.heytap.longvideo.api.user;

public class UserFacade {
    private static UserInfoProvider userInfoProvider;

    public static void init(UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    /**
     * 获取登录用户id
     */
    public static String getUserId() {
        if (userInfoProvider != null && userInfoProvider.getUserInfo() != null) {
            return userInfoProvider.getUserInfo().getUid();
        }
        return null;
    }
}
