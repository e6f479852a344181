/*
 * Reads channel fields from an extension-info map, defaulting missing ids to 0 and missing strings
 * to empty. It then passes them, with the whole map, to a JoinChannelIntent builder that joins the
 * channel from the given activity.
 */
package com.yy.mobile.ui.home.channeljoin;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.yy.mobile.util.StringUtils;
import com.garvato.core.live.LiveCore.JoinChannelIntent;

import java.util.HashMap;

/**
 * 根据扩展信息跳转频道
 *
 */
public class ChannelJoiner {
    public static void joinChannel(Activity activity, @NonNull HashMap<String, String> extendInfo) {
        String templateId = extendInfo.containsKey("channel_templateId") ? extendInfo.get("channel_templateId") : "";
        // A key that is present but holds a null or non-numeric value makes Long.valueOf throw
        // NumberFormatException.
        long sid = extendInfo.containsKey("channel_sid") ? Long.valueOf(extendInfo.get("channel_sid")) : 0;
        long ssid = extendInfo.containsKey("channel_ssid") ? Long.valueOf(extendInfo.get("channel_ssid")) : 0;
        long anchorUid = extendInfo.containsKey("channel_anchor_uid") ? Long.valueOf(extendInfo.get("channel_anchor_uid")) : 0;
        String thumb = extendInfo.containsKey("channel_screenshot_url") ? extendInfo.get("channel_screenshot_url") : "";
        int type = StringUtils.safeParseInt(extendInfo.get("channel_type"));

        JoinChannelIntent.instance(sid, ssid)
                .templateId(templateId)
                .anchorUid(anchorUid)
                .type(type)
                .thumb(thumb)
                .extendInfo(extendInfo)
                .build().joinChannel(activity);
    }
}
