/*
 * Callback that requests a channel's configuration, bypassing any cache.
 */
package com.garvato.core.channel;

public interface ChannelConfigRequester {
    /**
     * 获取频道配置信息（不使用缓存）
     */
    void reqNoCacheChannelChatConfig(String key);
}
