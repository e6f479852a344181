/*
 * Holds one album page: its articles, the jump link, the share details and whether more items
 * remain.
 */
package com.heytap.yoli.feature.album;

import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.List;

public class AlbumListResult {

    public List<FeedsVideoInterestInfo> articles;
    public AlbumTool.AlbumLink jumpInfo;
    public AlbumTool.AlbumShareInfo albumInfo;
    public boolean hasMore;
}
