/*
 * Contract for supplying a Listing of liked items, implemented by both like repositories.
 */
package com.heytap.yoli.plugin.mine.mode;

import com.heytap.yoli.plugin.mine.mode.datasource.Listing;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

public interface LikeRepository {
    Listing<LikeMode> getLikes();
}
