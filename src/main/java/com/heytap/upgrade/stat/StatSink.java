package com.heytap.upgrade.stat;

import java.util.Map;

/**
 * des: 统计接口
 */
public interface StatSink {

    /**
     * 上报统计事件
     * @param category 类别
     * @param event 事件
     * @param value 事件的值
     * @param attributes 其他参数
     * @return 是否处理成功
     */
    boolean onEvent(String category, String event, long value, Map<String, String> attributes);
}
