/*
 * Builds a deep link string by joining scheme and path, then appending the map's entries as query
 * parameters.
 */
package com.heytap.longvideo.common.utils;

import android.net.Uri;

import java.util.Map;

public class DeepLinkUtils {

    private DeepLinkUtils() {
    }

    /**
     * scheme + path with the parameters as its query: ("yoli://yoli.com", "/yoli/history",
     * {tab=longVideo}) gives "yoli://yoli.com/yoli/history?tab=longVideo".
     */
    public static String buildDeepLink(String scheme, String path, Map<?, ?> params) {
        Uri.Builder builder = Uri.parse(scheme + path).buildUpon();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                // Entries with a null key or value are dropped; appendQueryParameter encodes the
                // rest, so "a b" is sent as "a%20b".
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.appendQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build().toString();
    }
}
