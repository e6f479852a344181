/*
 * Request base for credits endpoints: the @Host annotation maps each build environment to a host,
 * and getUrl returns the URL that the base class resolves from that annotation.
 */
package com.privevik;

import com.heytap.usercenter.accountsdk.http.UCBaseRequest;
import com.platform.usercenter.annotation.Host;

@Host(host_dev = "http://credits-test3.example/", host_release = "https://credits.example/", host_test1 = "http://credits-test1.example/", host_test3 = "http://credits-test3.example/")
public class CreditsBaseRequest extends UCBaseRequest {
    @Override
    public String getUrl() {
        return super.getAnnotationUrl();
    }

}
