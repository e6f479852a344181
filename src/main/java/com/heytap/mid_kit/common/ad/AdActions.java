/*
 * Opens patch ads and starts app downloads for feed ads. openAds tries the ad's deep link first
 * and falls back to openHtml only when there is no deep link or the deep link fails. downloadAds
 * looks up the package's current download state, builds an AdEntity counted as one more daily
 * click, and passes both to the shared download click handler.
 */
package com.heytap.mid_kit.common.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.heytap.mid_kit.common.ad.market.ApkDownInfo;
import com.heytap.mid_kit.common.ad.market.DownStatus;
import com.heytap.mid_kit.common.ad.patch.PatchAdInfo;
import com.heytap.mid_kit.common.ad.stat.DailyAdCounter;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.detail.ui.ad.market.DownloadHelper;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdEntity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class AdActions {


    public static void openAds(Context context, PatchAdInfo info) {
        if (StringUtils.isNonEmpty(info.getDplUrl())) {
            // The deep link is resolved with the application context, while the web fallback keeps
            // the caller's context. The lambda returns Unit.INSTANCE because it implements a
            // Kotlin function type.
            AdHelper.COMPANION.processDeepLink(
                    info.getDplUrl(),
                    AppContextHolder.getInstance().getAppContext(),
                    (url, result, packageName) -> {
                        if (!result) {
                            openHtml(context, info);
                        }
                        return Unit.INSTANCE;
                    });
        } else {
            openHtml(context, info);
        }
    }

    public static void openHtml(Context context, @NotNull PatchAdInfo info) {

        AdHelper.COMPANION.openHtml(
                context,
                info.getTargetUrl(),
                info.getId(),
                info.getId(),
                true,
                false);
    }

    public static void downloadAds(View view, FeedsVideoInterestInfo info, int pageType) {
        String pkgName = info.getPkgName();
        // An empty or null click position id falls back to the generic view-button position.
        String posId = TextUtils.isEmpty(info.getAdClickPosId()) ? AdClickType.AD_VIEW_BTN.getPosId(): info.getAdClickPosId();
        ApkDownInfo apkDownInfo = MarketDownloadManager.INSTANCE.queryState(pkgName);
        // Every call increments the daily click counter, and the new count is stored in the
        // entity.
        AdEntity adEntity = AdHelper.COMPANION.convertToAdEntity(info, pageType, true, posId, "", DailyAdCounter.getAdClickCounter().increment());
        // With no download record for the package, the click is handled as UNINITIALIZED.
        DownStatus status = DownStatus.UNINITIALIZED;
        if (apkDownInfo != null) {
            status = apkDownInfo.getStatus();
        }
        // The source label is fixed to "horizontalFeed" for every caller, including the play-end
        // download button.
        DownloadHelper.Companion.handleClick(pkgName, status, view, adEntity, "horizontalFeed", null);
    }
}
