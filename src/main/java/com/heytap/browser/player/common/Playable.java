/*
 * Describes one playable item through an identifier, a play URL and a type string.
 */
package com.heytap.browser.player.common;

public interface Playable {
    /**
     * 返回播放项的标识
     */
    String getId();

    /**
     * 返回播放地址
     */
    String getPlayUrl();

    /**
     * 返回播放类型
     */
    String getType();
}
