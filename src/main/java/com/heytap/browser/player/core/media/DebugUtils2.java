/*
 * Static debug helpers turn an object into its class name plus hex hash code, or a Playable into
 * its id, and each returns "null" for a null input.
 */
package com.heytap.browser.player.core.media;

import com.heytap.browser.player.common.Playable;

public class DebugUtils2 {

    private DebugUtils2() {
    }

    /**
     * 以 hex 形式获取对象的 hash 值
     */
    public static String hexHash(Object obj) {
        if (obj == null) {
            return "null";
        }
        return String.format("%s@0x%s",
                obj.getClass().getSimpleName(), Integer.toHexString(obj.hashCode()));
    }

    public static String getId(Playable playable) {
        return playable == null ? "null" : playable.getId();
    }
}
