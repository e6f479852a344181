/*
 * HTTP Basic proxy authentication. The constructor builds one "Basic <base64>" value, and both
 * accessors reuse that same precomputed string.
 */
package com.yy.mobile.proxy;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

public class BasicProxyAuth extends AbstractProxyAuth {

    private static final String proxyAuthHeaderFormat = "Proxy-Authorization: %s";
    private static final String basicAuthFormat = "Basic %s";
    private static final String authorizationHeader = "Authorization";

    private String authValue;

    public BasicProxyAuth(String username, String password) {
        super(username, password);
        // Encodes "username:password" with NO_WRAP so no newline is inserted; "a" and "b" give
        // "Basic YTpi". A null field is concatenated as the text "null".
        authValue = String.format(basicAuthFormat, Base64.encodeToString(
                (username + ":" + password).getBytes(), Base64.NO_WRAP));
    }

    @Override
    public String getTcpProxyAuthInfo() {
        // Returns the header line with no CR/LF terminator.
        return String.format(proxyAuthHeaderFormat, authValue);
    }

    @Override
    public  Map<String, String> getHttpProxyAuthInfo() {
        // A new map is built on each call, so callers can change it without affecting later
        // results.
        Map<String,String>  authInfo= new HashMap<>();
        authInfo.put(authorizationHeader,authValue);
        return authInfo;
    }
}
