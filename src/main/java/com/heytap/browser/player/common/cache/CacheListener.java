/*
 * Callbacks for the start, finish or failure of caching one Playable, with the range, file length
 * and download speed.
 */
package com.heytap.browser.player.common.cache;

import com.heytap.browser.player.common.Playable;

public interface CacheListener {
    void onCacheStart(Playable playable);

    void onCacheFinish(Playable playable, long startPosition, long endPosition, long fileLength, long downloadSpeed);

    void onCacheError(Playable playable, int errorCode, String errorMsg, Object obj);
}
