/*
 * Base for proxy credentials. It keeps a username and password and requires subclasses to render
 * them both as a raw TCP header line and as HTTP header pairs.
 */
package com.yy.mobile.proxy;

import java.util.Map;

public abstract class AbstractProxyAuth {

    /**
     * Public and final: set once by the constructor, then read directly by subclasses and callers.
     */
    public final String username;

    public final String password;

    public AbstractProxyAuth(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * 处理代理授权验证的socket包，需要处理用户名和密码
     *
     * 例如：Proxy-Authorization: Base64(username:password)
     * @return 授权验证包内容
     */
    public abstract String getTcpProxyAuthInfo();

    /**
     * 处理请求授权，需要处理用户名和密码
     *
     * 例如：Map ：http-header-key : Authorization , value:Base64(username:password)
     */
    public  abstract Map<String, String> getHttpProxyAuthInfo();
}
