package com.yy.mobile.liveapi.gift;

import java.util.List;
import java.util.Map;

/**
 * 广播拦截器处理
 */

public interface PaidBroadcastFilter {
    /**
     * 返回false则直接拦截
     */
    boolean onGiftPaidBroadcastFilter(List<PaidGiftParams> gifts, Map<String, String> params);

}
