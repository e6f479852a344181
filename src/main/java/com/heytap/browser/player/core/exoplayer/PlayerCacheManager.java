/*
 * Bridges the app's CacheManager to the Heytap cache manager, with URLs as keys. cacheRange
 * creates the Heytap delegate on first use, registers one internal listener, records the key with
 * its Playable in a pending list, then starts caching. Heytap callbacks carry only a URL, so the
 * listener looks up the pending pair to get the Playable back, removes it on finish or error, and
 * forwards the event to the one app listener. Keys come from the provider's resolveUrl when one
 * was given, and from the Playable's play URL otherwise.
 */
package com.heytap.browser.player.core.exoplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlaybackListener;
import com.heytap.browser.player.common.cache.CacheListener;
import com.heytap.browser.player.common.cache.CacheManager;
import com.heytap.heytapplayer.HeytapPlayerFactory;

import java.util.ArrayList;
import java.util.List;

public class PlayerCacheManager implements CacheManager {

    private Context mContext;

    private com.heytap.heytapplayer.cache.CacheManager mCacheDelegate;

    private CacheListener mCacheCallback;

    private PlaybackListener mUrlProvider;

    /**
     * Duplicate keys are allowed. A callback matches the first pair with an equal key, so repeated
     * cacheRange calls for one URL need one finish or error each to drain.
     */
    private List<Pair<String, Playable>> mPendingCaches = new ArrayList<>();

    public PlayerCacheManager(Context context, PlaybackListener provider) {
        mContext = context;
        mUrlProvider = provider;
    }

    @Override
    public void cacheRange(Playable playable, long offset, long range) {
        if (playable == null) {
            return;
        }
        // The delegate is created only here, so cancelCache and stopAllCache do nothing before the
        // first cacheRange.
        checkInit();
        String cacheKey = resolveCacheKey(playable);
        // The pair is recorded before startCache, so callbacks for this key can find it even if
        // they arrive during the call.
        mPendingCaches.add(new Pair<>(cacheKey, playable));
        mCacheDelegate.startCache(cacheKey, offset, range);
    }

    @Override
    public void cancelCache(Playable playable) {
        if (playable == null) {
            return;
        }
        if (mCacheDelegate != null) {
            // Stopping leaves the pending pair in place. Only a finish or error callback for the
            // key removes it.
            mCacheDelegate.stopCache(resolveCacheKey(playable));
        }
    }

    @Override
    public void stopAllCache() {
        if (mCacheDelegate == null) {
            return;
        }
        mCacheDelegate.stopAllCache();
    }

    @Override
    public void addCacheListener(CacheListener listener) {
        mCacheCallback = listener;
    }

    @Override
    public void removeCacheListener(CacheListener listener) {
        mCacheCallback = null;
    }

    private void checkInit() {
        if (mCacheDelegate != null) {
            return;
        }
        // Registered only once, because the delegate is created only while mCacheDelegate is null.
        mCacheDelegate = HeytapPlayerFactory.getCacheManager(mContext);
        mCacheDelegate.registerCacheListener(mCacheEventListener);
    }

    private String resolveCacheKey(Playable playable) {
        // With a provider, the key is whatever its resolveUrl returns. DefaultPlaybackPrecheck
        // returns the play URL.
        return mUrlProvider == null ? playable.getPlayUrl() : mUrlProvider.resolveUrl(playable);
    }

    private com.heytap.heytapplayer.cache.CacheListener mCacheEventListener =
            new com.heytap.heytapplayer.cache.CacheListener() {
        @Override
        public void onCacheStart(String url) {
            // Start leaves the pair pending. Events for keys not in the list are dropped.
            Pair<String, Playable> pair = findPendingCache(url);
            if (pair == null) {
                return;
            }
            if (mCacheCallback == null) {
                return;
            }
            mCacheCallback.onCacheStart(pair.second);
        }

        @Override
        public void onCacheError(String url, int error, String msg) {
            Pair<String, Playable> pair = findPendingCache(url);
            if (pair == null) {
                return;
            }
            // Removed before the listener check, so the list drains even when no listener is set.
            removePendingCache(pair);
            if (mCacheCallback == null) {
                return;
            }
            mCacheCallback.onError2(pair.second, error, msg, null);
        }

        @Override
        public void onCacheFinish(String url, long start, long end, long bytesCached, long bytesTotal) {
            Pair<String, Playable> pair = findPendingCache(url);
            if (pair == null) {
                return;
            }
            removePendingCache(pair);
            if (mCacheCallback == null) {
                return;
            }
            // Finish sends a final progress (start, end, cached and total bytes) before
            // onCacheComplete.
            mCacheCallback.onProgress(pair.second, start, end, bytesCached, bytesTotal);
            mCacheCallback.onCacheComplete(pair.second);
        }
    };

    /**
     * Linear scan. TextUtils.equals treats two nulls as equal, so a null key matches a null url.
     */
    private Pair<String, Playable> findPendingCache(String searchUrl) {
        for (Pair<String, Playable> pair : mPendingCaches) {
            if (TextUtils.equals(pair.first, searchUrl)) {
                return pair;
            }
        }
        return null;
    }

    private void removePendingCache(Pair<String, Playable> pair) {
        mPendingCaches.remove(pair);
    }
}
