/*
 * Declares the service that supplies the URL of the top-left partner activity.
 */
package com.garvato.core.commonconfig;

import com.garvato.core.CoreService;

public interface CommonConfig extends CoreService {
    /**
     * 获取左上角合作方活动的url
     */
    public String getLeftTopCombinateActUrl();
}
