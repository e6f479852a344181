/*
 * Callback that receives the gift list and the business extend map at submission and returns a
 * boolean.
 */
package com.yy.mobile.liveapi.gift;

import java.util.List;
import java.util.Map;

public interface GiftSubmitCallback {
    /**
     * 提交服务器时调用
     * @param extend 业务的扩展信息
     */
    boolean submit(List<TreasureGiftExtra> gifts, Map<String, String> extend);

}
