/*
 * Fires ModelStat events for H5 content-page play: a click on a list item, entry into a content
 * page, and a metadata-only event. Each event is built on the app context, tagged with category
 * "10002" and sent with fire. When the video info carries H5ContentPageMetaData, its fields are
 * appended under the same keys in each method that has it. The scene argument to newStat, "8007"
 * or "8001", is chosen per method.
 */
package com.heytap.mid_kit.common.playreport;

import android.net.Uri;

import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.statistic_api.stat.ModelStat;

public class PlayStatReporter {
    /**
     * desc must be non-null. It is converted to get the play URL through VideoUrlUtils and any
     * parsed H5 metadata.
     */
    public static void onItemClicked(StartPlayDetailDesc desc) {
        FeedsVideoInterestInfo info = desc.convert();
        if (info == null) {
            return;
        }
        ModelStat stat = ModelStat.newStat(AppContextHolder.getInstance().getAppContext(), "8007", 0, "-1", desc.listPosition, 0)
                .statId("20666606").category("10002");
        // Most fields come straight from desc; only the video URL comes from the converted info,
        // with index 0 passed to getPlayUrl.
        stat.with("title", desc.title)
                .with("docID", desc.articleId)
                .with("videoUrl", VideoUrlUtils.getPlayUrl(info, 0))
                .with("mediaID  ", desc.mediaNo)
                .with("pageUrl ", desc.pageUrl)
                .with("actionId", desc.actionId)
                .with("listPosition ", desc.listPosition)
                .with("playSource ", desc.playSource)
                .with("playMode", desc.playMode)
                .with("startPlayPosition ", desc.startPlayPosition);

        // instanceof is false for null, so a descriptor without content-page metadata fires only
        // the base fields.
        if (info.parameter instanceof H5ContentPageMetaData) {
            H5ContentPageMetaData metaData = (H5ContentPageMetaData) info.parameter;
            stat.with("positionType", metaData.getPositionType())
                    .with("guideID", metaData.getGuideID()).with("guideTitle", metaData.getGuideTitle())
                    .with("guidePosition", metaData.getGuidePosition()).with("contentList", metaData.getContentList())
                    .with("landingpageID", metaData.getLandingpageID()).with("source", metaData.getSource());
        }
        stat.fire();
    }

    /**
     * URLs containing "video_content_theme" are reported under "8007", with source and
     * landing-page id parsed the same way as in resolveExtra. For a path ending in 77.html with
     * openFrom=feed, that gives "feed" and "77". All other URLs go under "8001" with only the page
     * URL. A null URL throws at contains, and any exception is swallowed, so no event fires.
     */
    public static void contentPageEnter(String url) {
        try {
            ModelStat stat = null;
            if (url.contains("video_content_theme")) {
                Uri uri = Uri.parse(url);
                stat = ModelStat.newStat(AppContextHolder.getInstance().getAppContext(), "8007", 0, "-1", 0, 0);
                stat.with("source", uri.getQueryParameter("openFrom"));
                stat.with("landingpageID", H5ContentPageMetaData.resolveLandingPageId(uri.getLastPathSegment()));
            } else {
                stat = ModelStat.newStat(AppContextHolder.getInstance().getAppContext(), "8001", 0, "-1", 0, 0);
            }
            stat.statId("20666608");
            stat.category("10002");
            stat.with("pageurl", url);
            stat.fire();
        } catch (Exception e) {
        }
    }

    /**
     * Package-private. Sends only the H5 metadata fields under the caller's stat id, and does
     * nothing when info carries no H5ContentPageMetaData. info must be non-null.
     */
    static void reportH5PageMeta(String statID, FeedsVideoInterestInfo info, int listPosition) {
        if (info.parameter instanceof H5ContentPageMetaData) {
            H5ContentPageMetaData metaData = (H5ContentPageMetaData) info.parameter;
            ModelStat stat = ModelStat.newStat(AppContextHolder.getInstance().getAppContext(), "8007", 0, "-1", listPosition, 0).
                    statId(statID).category("10002").
                    with("positionType", metaData.getPositionType())
                    .with("guideID", metaData.getGuideID()).with("guideTitle", metaData.getGuideTitle())
                    .with("guidePosition", metaData.getGuidePosition()).with("contentList", metaData.getContentList())
                    .with("landingpageID", metaData.getLandingpageID()).with("source", metaData.getSource());
            stat.fire();
        }
    }
}
