/*
 * Request type whose endpoint comes from the per-environment hosts declared in @Host, resolved
 * through the inherited annotation lookup.
 */
package com.privevik;

import com.heytap.usercenter.accountsdk.http.UCBaseRequest;
import com.platform.usercenter.annotation.Host;

@Host(host_dev = "http://credits-test3.dev.example/", host_release = "https://credits.service.example/",
        host_test1 = "http://credits-test1.dev.example/", host_test3 = "http://credits-test3.dev.example/")
public class CreditsRequest extends UCBaseRequest {

    public CreditsRequest() {

    }

    @Override
    public String getUrl() {
        // The URL is not assembled here; getAnnotationUrl supplies it.
        return getAnnotationUrl();
    }
}
