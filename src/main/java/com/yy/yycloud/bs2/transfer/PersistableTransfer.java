package com.yy.yycloud.bs2.transfer;

/**
 * 用于断点存储的接口
 * 所有需要支持序列化/反序列化的断点传输任务都需要实现PersistableTransfer接口，其中
 * serialize方法采用json格式返回当前任务状态数据的字符串
 * deserialize方法可以根据json格式将参数中的任务状态数据解析出来
 */
public interface PersistableTransfer {
    /**
     * Returns serialization string.
     */
    String serialize();

    /**
     * Deserialize from string.
     */
    void deserialize(String serialized);
}
