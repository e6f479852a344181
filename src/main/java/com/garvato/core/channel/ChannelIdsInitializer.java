/*
 * Callback that sets up channel IDs, given a source label.
 */
package com.garvato.core.channel;

public interface ChannelIdsInitializer {


    /**
     * 初始化频道信息
     */
    public void initChannelIDs(String from);
}
