package com.yy.mobile.sostats;

import java.util.Map;

/**
 * <p>
 *  统计接口，需要外部元素时可以实现
 * </p>
 */

public interface StatsSubmitter {

    /**
     * 添加统计
     *
     * @param e 事件
     * @param headers 标签
     */
    void addStats(String e, Map<String, String> headers);
}
