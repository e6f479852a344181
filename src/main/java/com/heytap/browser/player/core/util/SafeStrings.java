/*
 * Null-tolerant helpers for building log text: a null argument yields the literal "null" instead
 * of throwing.
 */
package com.heytap.browser.player.core.util;

import com.heytap.browser.player.common.Playable;

/**
 * 字符串拼接安全类
 */
public class SafeStrings {

    public static String toSafeString(Object obj) {
        return obj == null ? "null" : obj.toString();
    }

    public static String toSafeId(Playable playable) {
        return playable == null ? "null" : playable.getId();
    }

}
