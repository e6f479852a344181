/*
 * Contract for handing an ad-list request's NetResult back for handling.
 */
package com.ixtavio.acs.base.core.adparse;

import com.ixtavio.acs.base.core.model.NetResult;

public interface AdListCallback {

    /**
     * 返回请求广告列表结果
     *
     */
    void onResult(NetResult result);
}
