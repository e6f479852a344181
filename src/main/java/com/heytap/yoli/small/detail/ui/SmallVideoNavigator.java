/*
 * Static helpers that open the small-video detail screen with a video list, a start position and a
 * source type, plus a mapping from source type to a stat page name. The list is not put into the
 * intent but handed to IntentInfos.setData before startActivity, so the detail screen reads it
 * from there. The detail-screen jumps report a like-video-list stat when the source is
 * COMEFROMTYPES_SF. jumpToSmallActivity instead opens a topic or album screen when
 * CommonFlags.cpEnabled is set.
 */
package com.heytap.yoli.small.detail.ui;

import android.app.Activity;
import android.content.Intent;

import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.bean.AutoPlayConfig;
import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.stat_impl.ShortVideoStat;
import com.heytap.mid_kit.common.utils.TopicTool;
import com.heytap.mid_kit.common.utils.CommonFlags;
import com.heytap.yoli.feature.album.ui.AlbumActivity;
import com.heytap.yoli.feature.topic.ui.TopicActivity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.IntentInfos;

import java.util.ArrayList;

public class SmallVideoNavigator {

    /**
     * Unlike the other jumps it carries refreshObj under "interface" and sends no source page
     * info.
     */
    public static void jumpToSmallActivityWithRefresh(Activity activity, ArrayList<FeedsVideoInterestInfo> videoList,
                                                      CommonConstantsEnum.ComfromTypeS comefrom,
                                                     int position, RefreshBaseObj refreshObj) {

        Intent intent = new Intent(activity, SmallVideoDetailActivityN.class);
        intent.putExtra("position", position);
        intent.putExtra("cometype", comefrom);
        intent.putExtra("interface", refreshObj);
        // Set before startActivity so the list is in place when the detail screen is created.
        IntentInfos.setData(videoList);
        activity.startActivity(intent);

        FeedsVideoInterestInfo bean = videoList.get(position);
        // comefrom must be non-null here because equals is called on it after the activity has
        // already started.
        if(comefrom.equals(CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SF)) {
            ShortVideoStat.reportLikeVideoList(activity);
        }
    }

    /**
     * Same list hand-off and stat report as the other detail jumps, adding the comment flag and
     * the source page info.
     */
    public static void jumpToSmallActivityNoDebug(Activity activity, ArrayList<FeedsVideoInterestInfo> videoList
            , CommonConstantsEnum.ComfromTypeS comefrom
            , int position,  boolean comment, SourcePageInfo sourcePageInfo) {
        Intent intent = new Intent(activity, SmallVideoDetailActivityN.class);
        intent.putExtra("position", position);
        intent.putExtra("cometype", comefrom);
        intent.putExtra("comment", comment);
        intent.putExtra("source_pageinfo", sourcePageInfo);
        IntentInfos.setData(videoList);
        activity.startActivity(intent);

        FeedsVideoInterestInfo bean = videoList.get(position);
        if(comefrom.equals(CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SF)) {
            ShortVideoStat.reportLikeVideoList(activity);
        }
    }

    /**
     * Each branch starts exactly one activity.
     */
    public static void jumpToSmallActivity(Activity activity, ArrayList<FeedsVideoInterestInfo> videoList
        , CommonConstantsEnum.ComfromTypeS comefrom
        , int position, SourcePageInfo sourcePageInfo) {
        // When enabled, videoList, position and sourcePageInfo are ignored; a topic screen opens
        // unless the source is COMEFROMTYPES_SLIST, which opens an album screen.
        if(CommonFlags.cpEnabled) {
            Intent intent = new Intent(activity, TopicActivity.class);

            if (comefrom == CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SLIST) {
                intent = new Intent(activity, AlbumActivity.class);
                intent.putExtra("id", "11111");
                intent.putExtra("come_from", AlbumTool.ComfromTypeAlbum.COMEFROMTYPEALBUM_LIST);
                // Copies the current auto-play setting into scroll auto-play before the album
                // screen opens.
                AutoPlayConfig.getInstance().setmScrollAutoPlay(AutoPlayConfig.getInstance().ismIsAutoPlay());
            } else {
                intent.putExtra("id", "2222");
                intent.putExtra("come_from", TopicTool.ComfromTypeTopic.COMEFROMTYPES_LIST);
            }
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, SmallVideoDetailActivityN.class);
            intent.putExtra("position", position);
            intent.putExtra("cometype", comefrom);
            intent.putExtra("source_pageinfo", sourcePageInfo);
            IntentInfos.setData(videoList);
            activity.startActivity(intent);
            // An empty list still opens the detail screen but skips the stat report.
            if (videoList.isEmpty()) {
                return;
            }

            if (comefrom.equals(CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SF)) {
                ShortVideoStat.reportLikeVideoList(activity);
            }
        }
    }

    /**
     * Returns the stat page name for a source; null and unlisted sources fall back to
     * "channelList", and for example COMEFROMTYPES_SLIST gives "detailPage".
     */
    public static String getStatStr(CommonConstantsEnum.ComfromTypeS comefrom) {
        String pageName = "channelList";
        if (comefrom == null) {
            return pageName;
        }

        switch (comefrom){
            case COMEFROMTYPES_SH:
                pageName = "videoHistory";
                break;
            case COMEFROMTYPES_SF:
                pageName = "videoFavorite";
                break;

            case COMEFROMTYPES_SLIST:
                pageName = "detailPage";
                break;

            case COMEFROMTYPES_PUSH:
                pageName = "push";
                break;

            case COMEFROMTYPES_ALBUM:
                pageName = "album";
                break;

            case COMEFROMTYPES_TOPIC:
                pageName = "topic";
                break;
            case COMEFROMTYPES_COLLECT:
                pageName = "videoCollect";
                break;
            case COMEFROMTYPES_NOTICES:
                pageName = "videoNotice";
                break;
            case COMEFROMTYPES_PUBLISH:
                pageName = "publishHome";
                break;
            case COMEFROMTYPES_VARIETYITEM:
                pageName = "varietyItem";
                break;
            case COMEFROMTYPES_VARIETYBANNER:
                pageName = "varietyBanner";
                break;
            case COMFROMTYPES_SEARCH:
                pageName = "videoSearch";
                break;
            case COMFROMTYPES_DEEPLINK:
                pageName = "deeplink";
                break;
            default:
                break;
        }
        return pageName;
    }


}
