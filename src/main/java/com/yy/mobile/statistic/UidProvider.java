package com.yy.mobile.statistic;

/**
 * 用户id信息提供
 */
public abstract class UidProvider {

    /**
     * 获取用户id
     */
    public abstract long getUid();
}
