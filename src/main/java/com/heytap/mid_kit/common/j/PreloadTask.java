/*
 * Base class that decides whether and what to preload, then hands the chosen items to a subclass.
 * preload checks the context, the subclass's isEnabled() and the input list. It then asks the
 * PreloadStrategy to choose items relative to the anchor, and calls startPreloading only with a
 * non-empty result.
 */
package com.heytap.mid_kit.common.j;

import android.content.Context;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.utils.ListUtils;

import java.util.List;

public abstract class PreloadTask<T extends Playable> {

    private static final String TAG = "a";

    protected Context mContext;
    protected PreloadStrategy<T> strategy;

    public PreloadTask(Context context, PreloadStrategy<T> preloadStrategy) {
        mContext = context;
        // The strategy is required; a null context is allowed and only makes preload log and
        // return.
        if (preloadStrategy == null) {
            throw new IllegalArgumentException("PreloadTask:Not pass IPreloadStrategy for PreloadManager!");
        }
        strategy = preloadStrategy;
    }

    public void preload(PreloadAnchor<T> anchor, List<T> playables) {
        if (mContext == null) {
            CommonLog.i(TAG, "preload:can not preload, context is null.");
            return;
        }

        if (!isEnabled()) {
            CommonLog.i(TAG, "preload:not enable.");
            return;
        }

        if (ListUtils.isListEmpty(playables)) {
            CommonLog.i(TAG, "preload:can not preload, preload list is empty");
            return;
        }

        // The anchor wrapper must be non-null, but the item it returns may be null, which
        // FeedsPreloadStrategy treats as starting from the first item.
        T src = anchor.anchor();

        List<T> result = strategy.getPreloadItems(src, playables);
        // A null or empty result from the strategy ends the call here without a log line.
        if (ListUtils.isListEmpty(result)) {
            return;
        }

        startPreloading(result);
    }

    protected abstract void startPreloading(List<T> playables);

    protected abstract boolean isEnabled();
}
