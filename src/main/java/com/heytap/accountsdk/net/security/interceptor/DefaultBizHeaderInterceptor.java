/*
 * Concrete header interceptor that gives the base class one UCDefaultBizHeader, created with the
 * interceptor and reused for every request.
 */
package com.heytap.accountsdk.net.security.interceptor;

import com.platform.usercenter.common.security.IBizHeaderManager;
import com.platform.usercenter.common.security.UCDefaultBizHeader;

public class DefaultBizHeaderInterceptor extends BaseHeaderInterceptor {

    private IBizHeaderManager bizHeaderManager;

    public DefaultBizHeaderInterceptor() {
        this.bizHeaderManager = new UCDefaultBizHeader();
    }

    @Override
    protected IBizHeaderManager getBizHeaderManager() {
        return bizHeaderManager;
    }
}
