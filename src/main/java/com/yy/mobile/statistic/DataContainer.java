package com.yy.mobile.statistic;

/**
 * 数据存储容器
 */
public interface DataContainer {
    /**
     * 获取json数据
     * @param owner 当前上传容器的owner
     * @param uidProvider 用户id提供者
     */
    String serialize(Object owner, UidProvider uidProvider);

    /**
     * 上传json数据
     * @param owner 当前上传容器的owner
     * @param url 上传地址
     * @param strJson json数据
     */
    void upload(Object owner, String url, String strJson);

    /**
     * 添加上传的数据
     * @param data 要添加的数据模型
     */
    void addData(StatisticDataModelBase data);

    /**
     * 从数据中移除已发送数据
     * @param owner 当前上传容器的owner
     */
    void removeByOwner(Object owner);

    /**
     * 将数据重新标记为未发送
     * @param owner 当前上传容器的owner
     */
    void markUnsent(Object owner);

    /**
     * 清除数据
     */
    void clear();
}
