/*
 * Contract for requesting the ad list within a timeout, returning a NetResult.
 */
package com.ixtavio.acs.base.core.onlinead;

import com.ixtavio.acs.base.core.model.NetResult;

/**
 * 广告列表请求任务
 */

public abstract interface AdListTask
{
    public abstract NetResult requestAdList(long timeout);
}
