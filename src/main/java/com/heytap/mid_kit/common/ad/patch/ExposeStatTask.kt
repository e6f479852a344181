/*
 * Reports one exposure of the ad in PatchAdView by logging an expose stat, sending its expose
 * URLs, then posting a post-roll stat event; it does nothing when patchInfo is null.
 */
package com.heytap.mid_kit.common.ad.patch

import com.heytap.mid_kit.common.ad.AdHelper

internal class ExposeStatTask(private val adView: PatchAdView) : Runnable {
    override fun run() {
        adView.patchInfo?.let { adInfo ->
            adView.statAdLog(adInfo, "expose", null, false, false)
            // With visibleTrack equal to 1 the URLs go to reportExposure with the view; any other
            // value goes to sendClickTracks.
            if (adInfo.visibleTrack == 1) {
                PatchAdBusiness.reportExposure(adInfo.exposeUrls, adView)
            } else {
                PatchAdBusiness.sendClickTracks(adInfo.exposeUrls)
            }
            AdHelper.reportAdStatEvent(adView.pageId,
                adView.position,
                adInfo.id,
                adInfo.targetUrl,
                adInfo.brandName,
                "",
                adView.isDetailPage,
                null,
                "bigPicture",
                adInfo.adSource,
                "post-roll",
                adInfo.targetUrl,
                adInfo.dplUrl,
                adInfo.pkg,
                "",
                adInfo.ownerVideoInfo)
        }
    }
}
