/*
 * Plain data holder that bundles a topic's info, its video feeds, an optional album link and
 * whether more pages exist.
 */
package com.heytap.yoli.feature.topic;

import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.mid_kit.common.utils.TopicTool;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.List;

public class TopicData{
    public boolean hasMore;
    public TopicTool.TopicInfo topicInfo;
    public List<FeedsVideoInterestInfo> feeds;
    public AlbumTool.AlbumLink album;
}
