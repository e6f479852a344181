/*
 * Contract for getting discovery data: a cache-first load, or a throttled network fetch.
 */
package com.garvato.core.discoveryidol;

public interface DiscoveryIdolSource {

    /**
     * 加载发现频道的数据源 先读本地缓存文件 如果没有才去网络去拿
     *
     */
    void loadFromCache();


    /**
     * 从网络获取发现频道的JSON数据（距上次刷新超过间隔时才请求）
     * 同时保存到本地缓存文件
     *
     */
    void fetchFromNetwork();
}
