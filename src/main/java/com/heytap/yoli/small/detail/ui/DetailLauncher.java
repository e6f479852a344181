/*
 * Launch helpers that open the small-video detail screen, or, when a config flag is on, an album
 * or topic screen, from a list of videos. The three start methods build an Intent carrying the
 * start position and source type, pass the whole video list through IntentInfos.setData instead of
 * an extra, start the activity, and report a small-video start only when the source is
 * COMEFROMTYPES_SF. getComeFromName turns a source type into a short string name for that source.
 */
package com.heytap.yoli.small.detail.ui;

import android.app.Activity;
import android.content.Intent;

import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.bean.AutoPlaySettings;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.stat_impl.SmallVideoStatReporter;
import com.heytap.mid_kit.common.utils.ConfigFlags;
import com.heytap.mid_kit.common.utils.TopicTool;
import com.heytap.yoli.feature.album.ui.AlbumActivity;
import com.heytap.yoli.feature.topic.ui.TopicActivity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.IntentInfos;

import java.util.ArrayList;

public class DetailLauncher {

    /**
     * 打开详情页, 并传入刷新对象
     */
    public static void startDetailWithObject(Activity activity, ArrayList<FeedsVideoInterestInfo> videoListInfo, CommonConstantsEnum.ComfromTypeS comeFromTypeS, int position, RefreshBaseObj refresh) {

        Intent intent = new Intent(activity, SmallVideoDetailActivityN.class);
        intent.putExtra("position", position);
        intent.putExtra("cometype", comeFromTypeS);
        // The refresh object travels as the "interface" extra, so RefreshBaseObj has to be a type
        // putExtra accepts, such as Parcelable or Serializable.
        intent.putExtra("interface", refresh);
        // The video list is not put in the intent; it is handed over through IntentInfos.
        IntentInfos.setData(videoListInfo);
        activity.startActivity(intent);
        // position must be a valid index into videoListInfo: get runs after startActivity, so an
        // out-of-range position throws after the launch has already been requested.
        FeedsVideoInterestInfo feedsVideoInterestInfo = videoListInfo.get(position);
        // equals is called on comeFromTypeS, so a null source type throws here rather than
        // skipping the report.
        if (comeFromTypeS.equals(CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SF)) {
            SmallVideoStatReporter.reportSmallVideoStart(activity);
        }
    }

    /**
     * 打开详情页, 并传入是否打开评论
     */
    public static void startDetailWithComment(Activity activity, ArrayList<FeedsVideoInterestInfo> videoListInfo, CommonConstantsEnum.ComfromTypeS comeFromTypeS, int position, boolean isComment, SourcePageInfo sourcePage) {

        Intent intent = new Intent(activity, SmallVideoDetailActivityN.class);
        intent.putExtra("position", position);
        intent.putExtra("cometype", comeFromTypeS);
        // The comment flag and source page info are added as extras alongside the position and
        // source type.
        intent.putExtra("comment", isComment);
        intent.putExtra("source_pageinfo", sourcePage);
        IntentInfos.setData(videoListInfo);
        activity.startActivity(intent);
        // As in startDetailWithObject, this lookup needs a valid position and runs after the
        // launch.
        FeedsVideoInterestInfo feedsVideoInterestInfo = videoListInfo.get(position);
        if (comeFromTypeS.equals(CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SF)) {
            SmallVideoStatReporter.reportSmallVideoStart(activity);
        }
    }

    /**
     * 开关打开时跳转专辑或话题页, 否则打开详情页
     */
    public static void startTopicOrDetail(Activity activity, ArrayList<FeedsVideoInterestInfo> videoListInfo, CommonConstantsEnum.ComfromTypeS comeFromTypeS, final int position, SourcePageInfo sourcePageInfo) {
        // With the flag on, the video list and position are not used; the album or topic screen
        // gets only a literal id and a come_from value.
        if (ConfigFlags.enabled) {
            Intent intent = new Intent(activity, TopicActivity.class);
            // Only source COMEFROMTYPES_SLIST replaces the TopicActivity intent with an
            // AlbumActivity one; every other source, including null, keeps the topic intent.
            if (comeFromTypeS == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SLIST) {
                intent = new Intent(activity, AlbumActivity.class);
                intent.putExtra("id", "11111");
                intent.putExtra("come_from", AlbumTool.ComfromTypeAlbum.COMEFROMTYPEALBUM_LIST);
                // Before the album opens, the current auto-play setting is copied into the
                // auto-play override.
                AutoPlaySettings.getInstance().setAutoPlayOverride(AutoPlaySettings.getInstance().isAutoPlay());
            } else {
                intent.putExtra("id", "2222");
                intent.putExtra("come_from", TopicTool.ComfromTypeTopic.COMEFROMTYPES_LIST);
            }
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, SmallVideoDetailActivityN.class);
            intent.putExtra("position", position);
            intent.putExtra("cometype", comeFromTypeS);
            intent.putExtra("source_pageinfo", sourcePageInfo);
            IntentInfos.setData(videoListInfo);
            activity.startActivity(intent);
            // An empty list still launches the detail screen but returns before the statistic
            // check; this path reads no list element, so an out-of-range position does not throw
            // here.
            if (videoListInfo.isEmpty()) {
                return;
            }
            if (comeFromTypeS.equals(CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SF)) {
                SmallVideoStatReporter.reportSmallVideoStart(activity);
            }
        }
    }

    /**
     * Returns "channelList" for null and for any source type with no case below; for example,
     * COMEFROMTYPES_SH gives "videoHistory", while an unlisted type keeps the initial value.
     */
    public static String getComeFromName(CommonConstantsEnum.ComfromTypeS comeFromType) {
        String start = "channelList";
        if (comeFromType == null) {
            return "channelList";
        }
        switch (comeFromType) {
            case COMEFROMTYPES_SF:
                start = "videoFavorite";
                break;
            case COMEFROMTYPES_SH:
                start = "videoHistory";
                break;
            case COMEFROMTYPES_SLIST:
                start = "detailPage";
                break;
            case COMEFROMTYPES_PUSH:
                start = "push";
                break;
            case COMEFROMTYPES_ALBUM:
                start = "album";
                break;
            case COMEFROMTYPES_TOPIC:
                start = "topic";
                break;
            case COMEFROMTYPES_COLLECT:
                start = "videoCollect";
                break;
            case COMEFROMTYPES_NOTICES:
                start = "videoNotice";
                break;
            case COMEFROMTYPES_PUBLISH:
                start = "publishHome";
                break;
            case COMEFROMTYPES_VARIETYITEM:
                start = "varietyItem";
                break;
            case COMEFROMTYPES_VARIETYBANNER:
                start = "varietyBanner";
                break;
            case COMFROMTYPES_SEARCH:
                start = "videoSearch";
                break;
            case COMFROMTYPES_DEEPLINK:
                start = "deeplink";
                break;
        }
        return start;
    }
}
