/*
 * Picks out the feed items that can play in the small-video list and maps the current play
 * position into that filtered list. It also tests whether an item has one of the ad video styles.
 * filter relies on isSmallVideoListSupport, which checks the view type, while the ad checks
 * compare the style type against IStyleServerType values. A null item is neither supported nor an
 * ad.
 */
package com.heytap.yoli.plugin.maintab.utils;

import android.util.Pair;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流视频数据过滤器
 */
public class FeedsVideoFilter {
    /**
     * 小视频列表判断
     *
     * @param feedVideo 数据
     * @return true表示支持在小视频列表播放
     */
    public static boolean isSmallVideoListSupport(FeedsVideoInterestInfo feedVideo) {
        if (feedVideo == null) {
            return false;
        }
        // Reads the view type, not the style type the variable name suggests; only the values 100,
        // 102 and 103 qualify.
        int styleType = feedVideo.getViewType();
        return styleType == 100
                || styleType == 102
                || styleType == 103;
    }

    /**
     * 过滤数据
     *
     * @param feedVideo               信息流全部视频数据
     * @param currentPlayPositionInAll 在信息流全部数据中的位置
     * @return 小视频列表数据, 及对应的当前播放的在该数据中的位置
     */
    public static Pair<ArrayList<FeedsVideoInterestInfo>, Integer> filter(List<FeedsVideoInterestInfo> feedVideo, int currentPlayPositionInAll) {
        ArrayList<FeedsVideoInterestInfo> result = new ArrayList<>();
        // Null or empty input gives an empty list with index -1.
        if (feedVideo == null || feedVideo.size() <= 0) {
            return new Pair<>(result, -1);
        }

        int currentPlayPositionInSmallVideo = -1;
        for (int i = 0; i < feedVideo.size(); i++) {
            FeedsVideoInterestInfo info = feedVideo.get(i);
            if (isSmallVideoListSupport(info)) {
                result.add(info);
            }

            // Just after any add, result.size() - 1 is the current item's index if it qualified.
            // Otherwise it points to the nearest earlier qualifying item, or stays -1 when none
            // came before or the position lies outside the list. Example: [A ok, B not, C ok] at
            // position 1 gives [A, C] with index 0.
            if (i == currentPlayPositionInAll) {
                currentPlayPositionInSmallVideo = result.size() - 1;
            }
        }

        return new Pair<>(result, currentPlayPositionInSmallVideo);
    }

    /**
     * 判断是否是广告视频
     *
     * @return true ：是广告视频
     */
    public static boolean isAdVideoInfo(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        if (feedsVideoInterestInfo == null) {
            return false;
        }
        if (feedsVideoInterestInfo.getStyleType() == IStyleServerType.AD_VIDEO_BIG_IMAGE.getStyleType()
               || feedsVideoInterestInfo.getStyleType() == IStyleServerType.AD_VERTICAL_VIDEO.getStyleType()) {
            return true;
        }

        return false;
    }

    /**
     * 固定宽高大图的样式广告
     */
    public static boolean isFixWidthAdVideoInfo(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        if (feedsVideoInterestInfo == null) {
            return false;
        }
        if (feedsVideoInterestInfo.getStyleType() == IStyleServerType.AD_VIDEO_BIG_IMAGE.getStyleType()) {
            return true;
        }

        return false;
    }
}
