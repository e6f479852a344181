/*
 * Builds the prefix that goes before a channel's source name, in one variant for vanguard and one
 * for preload. Both give "small_video_" for type "smallVideo" and "" for types other than "video".
 * They differ only in where a "video" channel's name comes from.
 */
package com.heytap.mid_kit.common.utils;

import android.text.TextUtils;

import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;

public class SourcePrefixUtils {

    /**
     * 返回前缀，如 "small_video_", "tuijian_"
     */
    public static String getVanguardSourcePrefix(Channel channel) {
        String srcPrefix;

        if ("video".equals(channel.getType())) {
            // For "video" the name comes from AppPrefs.getFirstChannelSource(), not from the
            // channel: a stored "tuijian" gives "tuijian_", and an empty value gives "".
            String firstChanelSource = AppPrefs.getFirstChannelSource();
            if (!TextUtils.isEmpty(firstChanelSource)) {
                srcPrefix = firstChanelSource + "_";
            } else {
                srcPrefix = "";
            }
        } else if ("smallVideo".equals(channel.getType())) {
            srcPrefix = "small_video_";
        } else {
            srcPrefix = "";
        }


        return srcPrefix;
    }


    /**
     * 返回前缀，如 "small_video_", "tuijian_"
     */
    public static String getPreloadSourcePrefix(Channel channel) {
        String srcPrefix;

        // Here the channel's own getSource() is used. A "video" channel with an empty source fails
        // both conditions and gets "".
        if ("video".equals(channel.getType()) && !TextUtils.isEmpty(channel.getSource())) {
            srcPrefix = channel.getSource() + "_";
        } else if ("smallVideo".equals(channel.getType())) {
            srcPrefix = "small_video_";
        } else {
            srcPrefix = "";
        }

        return srcPrefix;
    }
}
