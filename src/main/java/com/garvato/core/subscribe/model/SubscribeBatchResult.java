/*
 * Holds one uid's result from a batch subscription-status query, where result is a state code
 * meant to match the constants below and size is stored as given; the constructor stores any int
 * without checking it.
 */
package com.garvato.core.subscribe.model;

/**
 * 批量查询订阅状态结果
 */
public class SubscribeBatchResult {

    public SubscribeBatchResult(int result, long uid, int size) {
        this.result = result;
        this.uid = uid;
        this.size = size;
    }

    public int result;  // 订阅状态
    public long uid;
    public int size;

    /**
     * 未订阅
     */
    public static final int STATE_NONE = 0;

    /**
     * 已订阅
     */
    public static final int STATE_ACTIVE = 1;

    /**
     * 已关闭
     */
    public static final int STATE_CLOSED = 2;
}
