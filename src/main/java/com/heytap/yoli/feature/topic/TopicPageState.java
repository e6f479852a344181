/*
 * Holds one topic page's state: topic info, its interest video list, whether more videos exist,
 * and an album link named endJump.
 */
package com.heytap.yoli.feature.topic;

import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.utils.TopicTool;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.List;

public class TopicPageState {
    public AlbumTool.AlbumLink endJump;
    public TopicTool.TopicInfo topicInfo;
    public List<FeedsVideoInterestInfo> videoList;
    public boolean hasMore;
}
