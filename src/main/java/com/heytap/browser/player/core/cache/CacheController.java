/*
 * Tracks cache jobs by the play URL that the policy picks, and forwards start and stop requests to
 * the player library's cache manager on a dedicated background handler thread. It maps the
 * manager's URL-based callbacks back to the matching Playable for the one registered listener. The
 * manager, thread and handler are created lazily on the first startCache, so stopCache and
 * stopAllCache do nothing before then. The URL-to-Playable list is only touched while holding its
 * own lock. Entries leave the list on stop, finish or error, so callbacks for URLs no longer
 * tracked are dropped.
 */
package com.heytap.browser.player.core.cache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Pair;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerPolicy;
import com.heytap.browser.player.common.cache.CacheListener;
import com.heytap.browser.player.common.media.MediaUrl;
import com.heytap.heytapplayer.HeytapPlayerManager;
import com.heytap.heytapplayer.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;

public class CacheController implements com.heytap.browser.player.common.cache.CacheController {
    private Context mContext;

    private PlayerPolicy playPolicy;
    private CacheManager cacheManager;
    private HandlerThread mThread;
    private Handler mHandler;

    /**
     * Lookup is by URL, so two Playables that resolve to the same URL share one entry.
     */
    private List<Pair<String, Playable>> playables = new ArrayList<>();

    private CacheListener cacheListener;

    public CacheController(Context context, PlayerPolicy playPolicy) {
        this.mContext = context;
        setPlayPolicy(playPolicy);
    }

    @Override
    public void setPlayPolicy(PlayerPolicy policy) {
        this.playPolicy = policy;
    }

    @Override
    public void startCache(Playable playable, long length, long offset) {
        if (playable == null) return;

        checkInit();

        final MediaUrl mediaUrl = playPolicy.getPlayUrl(playable);

        Pair<String, Playable> pair = getPlayable(mediaUrl.getUrl());
        // A URL already being tracked is not cached again, and the new length and offset are
        // ignored.
        if (pair != null) return;

        synchronized (playables) {
            playables.add(new Pair<String, Playable>(mediaUrl.getUrl(), playable));
        }
        // The call runs on the cache thread, so startCache returns before caching begins.
        mHandler.post(() -> cacheManager.startCache(mediaUrl.getUrl(), mediaUrl.getHeader(), length, offset));
    }

    @Override
    public void stopCache(Playable playable) {
        // A null cacheManager means startCache never ran, so mHandler is also null and there is
        // nothing to stop.
        if (playable != null && cacheManager != null) {
            MediaUrl meidaUrl = playPolicy.getPlayUrl(playable);

            Pair<String, Playable> pair = getPlayable(meidaUrl.getUrl());
            if (pair == null) return;

            // The entry is removed before the stop is posted, so a finish or error callback for
            // this URL that arrives afterwards finds no entry and is dropped.
            removePlayable(pair);

            mHandler.post(() -> cacheManager.stopCache(meidaUrl.getUrl()));
        }
    }

    @Override
    public void stopAllCache() {
        if (cacheManager == null) return;

        synchronized (playables) {
            playables.clear();
        }

        mHandler.post(() -> cacheManager.stopAllCache());
    }

    @Override
    public void registerCacheListener(CacheListener listener) {
        this.cacheListener = listener;
    }

    @Override
    public void unregisterCacheListener(CacheListener listener) {
        this.cacheListener = null;
    }


    private void checkInit() {
        if (cacheManager != null) return;

        cacheManager = HeytapPlayerManager.getCacheManager(mContext);
        // The callback is registered once, together with creating the manager, so no URL event is
        // missed once caching starts.
        cacheManager.registerCacheListener(cacheCallback);

        mThread = new HandlerThread("player_cache_manager");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
    }

    private void removePlayable(Pair<String, Playable> pair) {
        synchronized (playables) {
            playables.remove(pair);
        }
    }

    /**
     * This is a linear scan under the list lock, and TextUtils.equals treats two null URLs as
     * equal.
     */
    private Pair<String, Playable> getPlayable(String url) {
        synchronized (playables) {
            for (Pair<String, Playable> pair : playables) {
                if (pair == null) continue;
                if (TextUtils.equals(pair.first, url)) return pair;
            }
        }
        return null;
    }


    private com.heytap.heytapplayer.cache.CacheListener cacheCallback = new com.heytap.heytapplayer.cache.CacheListener() {
        @Override
        public void onCacheStart(String url) {
            // Start keeps the entry, because the later finish or error still needs it to find the
            // Playable.
            Pair<String, Playable> pair = getPlayable(url);
            if (pair == null) return;

            if (cacheListener == null) return;

            cacheListener.onCacheStart(pair.second);
        }

        @Override
        public void onCacheFinish(String url, long cacheCount, long localFileBytes, long error, long cost) {
            Pair<String, Playable> pair = getPlayable(url);
            if (pair == null) return;

            // The entry is removed even when no listener is set, so a later startCache for the
            // same URL can run again.
            removePlayable(pair);

            if (cacheListener == null) return;

            cacheListener.onCacheFinish(pair.second, cacheCount, localFileBytes, error, cost);
        }

        @Override
        public void onCacheError(String url, int cacheError, String error) {
            Pair<String, Playable> pair = getPlayable(url);
            if (pair == null) return;

            removePlayable(pair);

            if (cacheListener == null) return;

            cacheListener.onCacheError(pair.second, cacheError, error, null);
        }
    };

}
