/*
 * Combines Playable with BaseDataInfo and adds a flag for whether the item can be played now.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import com.heytap.browser.player.common.Playable;

public interface BasePlayableDataInfo extends Playable, BaseDataInfo {
    /**
     * 当前Item是否可以播放
     */
    boolean isPlayable();

}
