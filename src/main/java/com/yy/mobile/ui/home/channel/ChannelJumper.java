/*
 * Turns a string map of channel parameters into a JoinChannelIntent and starts it from the given
 * activity.
 */
package com.yy.mobile.ui.home.channel;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.yy.mobile.util.StringUtils;
import com.garvato.core.live.LiveCore.JoinChannelIntent;

import java.util.HashMap;

/**
 * 跳转到频道工具
 */
public class ChannelJumper {

    /**
     * activity 进入直播频道
     */
    public static void joinChannel(Activity activity, @NonNull HashMap<String, String> extras) {
        // Missing text keys default to an empty string and missing numeric keys to 0. A present id
        // value that is null or not numeric makes Long.valueOf throw NumberFormatException.
        // Example: {"channel_sid":"100","channel_ssid":"200"} joins top channel 100 and sub
        // channel 200, with anchor uid 0 and template id "".
        String templateId = extras.containsKey("channel_templateId") ? extras.get("channel_templateId") : "";
        long channelTopSid = extras.containsKey("channel_sid") ? Long.valueOf(extras.get("channel_sid")) : 0;
        long channelSubSid = extras.containsKey("channel_ssid") ? Long.valueOf(extras.get("channel_ssid")) : 0;
        long channelAnchorUid = extras.containsKey("channel_anchor_uid") ? Long.valueOf(extras.get("channel_anchor_uid")) : 0;
        String channelScreenShotUrl = extras.containsKey("channel_screenshot_url") ? extras.get("channel_screenshot_url") : "";
        // 频道类型
        int channelType = StringUtils.safeParseInt(extras.get("channel_type"));
        // The builder receives the parsed values plus the whole extras map, so keys not read above
        // still reach the intent.
        JoinChannelIntent
                .newBuilder(channelTopSid, channelSubSid)
                .setTemplateId(templateId)
                .setAnchorUid(channelAnchorUid)
                .setChannelType(channelType)
                .setScreenshotUrl(channelScreenShotUrl)
                .setExtras(extras)
                .build()
                .start(activity);
    }
}
