/*
 * Patch-ad view that shows the ad cached for a feed item and loads one when there is none yet.
 * show() succeeds only on a cache hit. On a miss it starts preloadAds and returns false, so a
 * later show() for the same item can find the result. The cache is static and shared by every
 * instance. It is created on the first insert, keeps up to six entries in least-recently-used
 * order, and is keyed by FeedsVideoInterestInfo, so lookups rely on that type's equals and
 * hashCode.
 */
package com.heytap.mid_kit.common.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.collection.LruCache;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.ad.patch.PatchAdInfo;
import com.heytap.mid_kit.common.ad.patch.PatchAdView;
import com.heytap.mid_kit.common.ad.patch.PatchVideoAdRequest;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdOwnerVideoInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AdsView extends PatchAdView {
    private static final int MAX_CACHE_SIZE = 6;
    private static final String TAG = "Player.AD.AdsView";
    /**
     * Stays null until addAdsInfo stores the first result; getAdsInfo treats null as a miss.
     */
    private static LruCache<FeedsVideoInterestInfo, PatchAdInfo> sAdsCache;

    public AdsView(@NotNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public AdsView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AdsView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The three-argument init uses only the context, so the attrs and style passed here have
        // no effect on it.
        init(context, attrs, 0);
    }

    private void init(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflates into this view with attachToRoot set to true, before the parent's init() runs.
        LayoutInflater.from(context).inflate(R.layout.layout_patch_ad, this, true);
        init();
    }

    public boolean show(FeedsVideoInterestInfo info, int position, boolean isMute, boolean isFullScreen) {
        if (info == null) {
            return false;
        }
        // A null result means either no cache yet or no entry for this item.
        PatchAdInfo adsInfo = getAdsInfo(info);
        if (adsInfo == null) {
            preloadAds(info);
            return false;
        }
        // Data and full-screen mode are applied before the parent show() call. That call receives
        // this view's current parent as the container, the article id, the position and -1.
        setData(adsInfo, isMute, info.getFormId());
        setIsFullScreen(isFullScreen);
        return show((ViewGroup) getParent(), info.getArticleId(), position, -1);
    }

    public static void preloadAds(FeedsVideoInterestInfo info) {
        if (info == null) {
            return;
        }
        // Skips the request when the item already has a cached ad, so repeated show() misses do
        // not duplicate work once the load has landed.
        if (existAdsInfo(info)) {
            CommonLog.i(TAG, "preloadAds ads already loaded. title:%s", info.getTitle());
            return;
        }
        CommonLog.i(TAG, "preloadAds title:%s", info.getTitle());
        PatchVideoAdRequest.helper.checkRequest(info, it -> {
            if (it != null) {
                // Before caching, the ad is tagged with the owning video's article id, source and
                // media number. A null result is dropped, so a later preload can try again.
                it.setAdOwner(new AdOwnerVideoInfo(info.getArticleId(), info.getSource(), info.getMediaNo()));
                addAdsInfo(info, it);
            }
            return null;
        }, AppContextHolder.getInstance().getAppContext());
    }

    private static PatchAdInfo getAdsInfo(FeedsVideoInterestInfo info) {
        // Reads the static field once into a local, so the null check and get() use the same cache
        // object.
        LruCache<FeedsVideoInterestInfo, PatchAdInfo> sAdsCache = AdsView.sAdsCache;
        if (sAdsCache != null && info != null) {
            return sAdsCache.get(info);
        }
        return null;
    }

    public static boolean existAdsInfo(FeedsVideoInterestInfo info) {
        return getAdsInfo(info) != null;
    }

    private static void addAdsInfo(FeedsVideoInterestInfo info, PatchAdInfo adsInfo) {
        if (info != null && adsInfo != null) {
            if (AdsView.sAdsCache == null) {
                // Lazily created on the first non-null insert, with a capacity of MAX_CACHE_SIZE
                // (6).
                AdsView.sAdsCache = new LruCache<>(MAX_CACHE_SIZE);
            }
            // Putting an equal key replaces the earlier ad. A seventh distinct key evicts the
            // least recently used entry.
            AdsView.sAdsCache.put(info, adsInfo);
        }
    }
}
