/*
 * Routes taps on two kinds of ad. A patch ad with a deep link goes through
 * AdHelper.processDeepLink, and its callback falls back to opening the target URL when it reports
 * not installed. A patch ad without a deep link goes straight to that fallback. A market ad looks
 * up its package's download state and passes it, with an AdEntity built from the feed item, to
 * MarketDownloadHelper.
 */
package com.heytap.mid_kit.common.ad;

import android.content.Context;
import android.view.View;

import com.heytap.mid_kit.common.ad.market.ApkDownInfo;
import com.heytap.mid_kit.common.ad.market.DownStatus;
import com.heytap.mid_kit.common.ad.patch.PatchAdInfo;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadHelper;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdEntity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class AdClickHandler {

    /**
     * Only a non-empty deep link is tried; empty or missing ones skip straight to openTargetUrl.
     * The deep link is resolved with the application context, while the caller's context is kept
     * for the fallback.
     */
    public static void handleClick(Context context, PatchAdInfo patchAdInfo) {
        if (StringUtils.isNonEmpty(patchAdInfo.getDplUrl())) {
            AdHelper.Companion.processDeepLink(patchAdInfo.getDplUrl(), AppContextHolder.getInstance().getAppContext(),
                    (s, aBoolean, s2) -> onAdChecked(context, patchAdInfo, s, aBoolean, s2));
        } else {
            openTargetUrl(context, patchAdInfo);
        }
    }

    /**
     * Returns Unit.INSTANCE because the callback is a Kotlin function type. Only a false installed
     * flag opens the target URL, and the two string arguments are ignored.
     */
    private static Unit onAdChecked(Context context, PatchAdInfo patchAdInfo, String s, Boolean installed, String s2) {
        if (!installed) {
            openTargetUrl(context, patchAdInfo);
        }
        return Unit.INSTANCE;
    }

    public static void openTargetUrl(Context context, @NotNull PatchAdInfo patchAdInfo) {
        AdHelper.Companion.openHtml(context, patchAdInfo.getTargetUrl(), patchAdInfo.getId(), patchAdInfo.getId(), true, false);
    }

    public static void handleMarketClick(View view, FeedsVideoInterestInfo videoInfo, int position) {
        String pkgName = videoInfo.getPkgName();
        ApkDownInfo downInfo = MarketDownloadManager.INSTANCE.queryState(pkgName);
        // The daily click counter is incremented on every call, before the download state is used,
        // so each tap counts once whatever the status.
        AdEntity adEntity = AdHelper.Companion.convertToAdEntity(videoInfo, position, true, AdClickType.AD_VIEW_BTN.getPosId(), "", DailyAdCounter.getAdClickCounter().increment());
        // A package with no download record is treated as UNINITIALIZED.
        DownStatus status = downInfo != null ? downInfo.getStatus() : DownStatus.UNINITIALIZED;
        MarketDownloadHelper.Companion.handleClick(pkgName, status, view, adEntity, "horizontalFeed", null);
    }

}
