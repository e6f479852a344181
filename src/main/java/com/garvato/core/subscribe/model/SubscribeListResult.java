/*
 * Carries whether fetching a subscription list succeeded, the uid it was for, and the list as
 * string maps; the constructor keeps the given list reference as it is.
 */
package com.garvato.core.subscribe.model;

import java.util.List;
import java.util.Map;

/**
 * 订阅列表结果
 */
public class SubscribeListResult {

    public SubscribeListResult(boolean success, long uid, List<Map<String, String>> items) {
        isSuccess = success;
        this.uid = uid;
        this.items = items;
    }

    public boolean isSuccess;   // 获取列表是否成功
    public long uid;
    public List<Map<String, String>> items; // 订阅列表
}
