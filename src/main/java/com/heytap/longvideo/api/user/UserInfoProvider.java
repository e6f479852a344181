package com.heytap.longvideo.api.user;

import com.heytap.login.UserInfo2;

/**
 * 用户信息提供方，由接入方实现
 */
public interface UserInfoProvider {
    /**
     * 获取当前登录的用户信息
     */
    UserInfo2 getUserInfo();
}
