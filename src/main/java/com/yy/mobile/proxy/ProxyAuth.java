/*
 * Base for HTTP proxy authentication. It stores a username and password and leaves subclasses to
 * build the proxy authorization header value and a header map.
 */
package com.yy.mobile.proxy;

import java.util.Map;

/**
 * http代理鉴权
 */
public abstract class ProxyAuth {

    public final String username;
    public final String password;

    public ProxyAuth(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public abstract String getProxyAuthorizationHeader();
    public abstract Map<String, String> getAuthHeaders();
}
