/*
 * Shared default constants; EMPTY is the empty string.
 */
package com.heytap.browser.player.common.constants;

/**
 * 播放SDK常用默认常量定义
 */
public interface Defaults {
    public static final String EMPTY = "";
}
