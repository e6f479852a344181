package com.yy.mobile.bizmodel.login;

/**
 * 登录信息查询, AuthCoreImpl 提供.
 */
public interface ILoginCore {

    /**
     * 登录服务器ip, 未登录时为null
     */
    String getLoginIp();

    /**
     * 登录服务器端口, 未登录时为null
     */
    String getLoginPort();

    /**
     * 登录cookie, 未登录时为null
     */
    String getCookie();

    /**
     * 是否匿名用户
     */
    boolean isAnonymousUser(long uid);
}
