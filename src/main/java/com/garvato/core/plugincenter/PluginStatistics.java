/*
 * Event codes and a base property set for plugin reporting through the statistics Property type;
 * getBaseProperty fills key1 with the current top channel id and key2 with the current top mic id.
 */
package com.garvato.core.plugincenter;

import com.yy.hiidostatis.defs.obj.Property;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;

/**
 * @des 前台监测值
 */
public class PluginStatistics {

    public static final String EVENT_SHOW = "0001"; // 插件显示

    public static final String EVENT_CLICK = "0002";  //插件点击

    public static final String EVENT_CLOSE = "0006"; // 插件关闭

    public static final String EVENT_INSERT = "0010";  //插件插入频道  插件进入展示池
    public static final String EVENT_REMOVE = "0011";//插件从频道移除  插件移除展示池
    public static final String EVENT_REFRESH = "0012";//插件刷新

    public static final String EVENT_DOWNLOAD = "0013";//插件下载
    public static final String EVENT_OPEN = "0014";//打开入口
    public static final String EVENT_ENTER = "0015";//进入频道

    public static final String APP_ID = "51710";


    /**
     * 使用前台的统计方式来统计
     */
    public static Property getBaseProperty() {
        Property property = new Property();
        // Despite its name, topSid holds the whole ChannelInfo; key1 falls back to "0" when there
        // is no current channel.
        ChannelInfo topSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
        if (topSid == null) {
            property.putString("key1", "0");
        } else {
            property.putString("key1", String.valueOf(topSid.topSid));
        }
        // 当前顶麦id
        BaseChannelCore singleMicCore = CoreManager.getChannelLinkCore();
        // key2 is the top mic id as a decimal string, or "0" without a channel core.
        if (singleMicCore != null) {
            long topMicId = singleMicCore.getCurrentTopMicId();
            property.putString("key2", topMicId + "");
        } else {
            property.putString("key2", "0");
        }

        return property;
    }

}
