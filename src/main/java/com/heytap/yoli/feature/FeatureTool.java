/*
 * Opens the page that an album link points to, choosing the target by its albumCover type. Album
 * and special-topic links open their own screens with the link's URL, h5 opens a web page, and
 * featured routes to the main screen's featured tab. A deeplink carries JSON holding a url and a
 * backup page.
 */
package com.heytap.yoli.feature;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.TabTypeHelper;
import com.heytap.mid_kit.common.utils.TopicTool;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class FeatureTool {
    private static final String TAG = "FeatureTool";
    public static final String TYPE_H5 = "h5";
    public static final String TYPE_SPECIAL_TOPIC = "specialTopic";
    public static final String TYPE_FEATURED = "featured";
    public static final String TYPE_ALBUM = "album";
    public static final String TYPE_DEEPLINK = "deeplink";

    /**
     * A null link, or a type that matches none of the constants (compared without case), does
     * nothing apart from a log line.
     */
    public static void jumpTo(AlbumTool.AlbumLink albumLink, Activity activity) {
        if (albumLink != null) {
            if (TYPE_ALBUM.equalsIgnoreCase(albumLink.albumCover)) {
                CommonLog.i(TAG, "FeatureTool.ENDJUMP_ALBUM");
                SourcePageInfo sourcePageInfo = new SourcePageInfo("6003", 0, "-1", 0, 0);
                AlbumTool.jumpToAlbumActivity(activity, AlbumTool.ComfromTypeAlbum.COMEFROMTYPEALBUM_JUMP,
                        albumLink.albumUrl,
                        "",
                        sourcePageInfo);
            } else if (TYPE_FEATURED.equalsIgnoreCase(albumLink.albumCover)) {
                CommonLog.i(TAG, "FeatureTool.ENDJUMP_FEATURED");
                ARouter.getInstance().build("/yoli/main")
                        .withString("go_tab_key", TabTypeHelper.TabType.FEATURED.getType())
                        .navigation();
            } else if (TYPE_H5.equalsIgnoreCase(albumLink.albumCover)) {
                CommonLog.i(TAG, "FeatureTool.ENDJUMP_H5");
                ActivityJumpUtils.jumpToHtmlDetailActivity(activity, albumLink.albumUrl, null, null, true, false);
            } else if (TYPE_SPECIAL_TOPIC.equalsIgnoreCase(albumLink.albumCover)) {
                CommonLog.i(TAG, "FeatureTool.ENDJUMP_SPECIALTOPIC");
                SourcePageInfo sourcePageInfo = new SourcePageInfo("6002", 0, "-1", 0, 0);
                TopicTool.jumpToTopicActivity(activity, TopicTool.ComfromTypeTopic.COMEFROMTYPES_JUMP,
                        albumLink.albumUrl,
                        "",
                        sourcePageInfo);
            } else if (TYPE_DEEPLINK.equalsIgnoreCase(albumLink.albumCover)) {
                try {
                    // For deeplinks, albumUrl holds JSON text rather than a URL; a missing url or
                    // backup key throws JSONException, and that cancels the jump.
                    JSONObject object = new JSONObject(albumLink.albumUrl);
                    String url = object.getString("url");
                    String backup = object.getString("backup");
                    // An empty url skips the jump entirely, even when a backup is present.
                    if (StringUtils.isNonEmpty(url)) {
                        AdHelper.COMPANION.processDeepLink(url, activity, (jumpType, result, id) -> {
                            // The backup page opens only when the deep link reports failure.
                            if (!result) {
                                AdHelper.COMPANION.openHtml(activity, backup, null);
                            }
                            return null;
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CommonLog.i(TAG, "jump unrecongnized " + albumLink.albumCover);
            }
        }

    }
}
