/*
 * One album page's data: header share info, a footer link, the feed items, and whether more pages
 * follow.
 */
package com.heytap.yoli.feature.album;

import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.List;

public class AlbumPage {
    public AlbumTool.AlbumShareInfo headerInfo;
    public AlbumTool.AlbumLink footer;
    public boolean hasMore;
    public List<FeedsVideoInterestInfo> feeds;
}
