/*
 * Keeps a channel string once setChannel is called; until then getChannel reads a system property
 * through SystemPropertyUtils on every call, without caching it.
 */
package com.heytap.browser.tools.util;

import com.heytap.browser.tools.EncodedStrings;

public class ChannelCache {

    private static String channel = null;

    public static String getChannel() {
        if (channel != null) {
            return channel;
        }
        return loadChannel();
    }

    public static String loadChannel() {
        return SystemPropertyUtils.get(EncodedStrings.ENCODED_STRING_05);
    }

    public static void setChannel(String channel) {
        ChannelCache.channel = channel;
    }
}
