/*
 * Builds media sources for playback from URL strings. A single URL is parsed and, if needed,
 * encoded, then handed to the array-based builder. That builder wraps each Uri with its content
 * type and returns either the lone source or a concatenation that plays them in order.
 */
package com.heytap.browser.player.core.util;

import android.net.Uri;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.heytap.heytapplayer.source.SingleUriMediaSource;

/**
 * 媒体源工具类
 */
public class MediaSources {

    private MediaSources() {}


    /**
     * 生产单个MediaSource
     * @param url  Uri
     * @param type contentType
     * @return  MediaSource
     */
    public static MediaSource createSingleSource(String url, String type) {
        Uri uri = Uri.parse(url);
        // A scheme-less string or a file path is percent-encoded as a whole, so characters such as
        // spaces or '#' are not read as URI syntax.
        if (uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme())) {
            uri = Uri.parse(Uri.encode(url));
        }
        return createSource(new Uri[]{uri}, new String[]{type});
    }

    /**
     * 生产MediaSource(可能有多个)
     * @param uris 多个Uri
     * @param types 多个contentType
     * @return  MediaSource
     */
    public static MediaSource createSource(Uri[] uris, String[] types) {
        if (uris == null || types == null) {
            return null;
        }
        // Empty arrays yield null, just like null arrays, so callers must handle a null result.
        if (uris.length <= 0 || types.length <= 0) {
            return null;
        }
        MediaSource[] mediaSources = new MediaSource[uris.length];
        for (int i = 0; i < uris.length; i++) {
            // types is read at the same index as uris, so it needs at least as many entries.
            mediaSources[i] = new SingleUriMediaSource(uris[i], types[i]);
        }
        // For example, two Uris give a ConcatenatingMediaSource of two children.
        return mediaSources.length == 1 ? mediaSources[0]
                : new ConcatenatingMediaSource(mediaSources);
    }
}
