// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): a request to
// the account server. The stand-in knows no account server, so the url is only what the request
// class itself names with @Host and @Path ("" when it names no host, and the request then fails).
package com.heytap.usercenter.accountsdk.http;

public abstract class UCAccountHostParam extends UCBaseRequest {
    @Override
    public String getUrl() {
        return getAnnotationUrl();
    }
}
