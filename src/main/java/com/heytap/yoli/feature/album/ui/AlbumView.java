/*
 * Defines what the album page exposes: launch values such as album id, source type, source id and
 * page info, plus callbacks for album info, title, back-press handling and scroll; AlbumActivity
 * implements it.
 */
package com.heytap.yoli.feature.album.ui;

import com.heytap.mid_kit.common.feature.album.AlbumTool;
import com.heytap.yoli.feature.BackPressHandler;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;

/**
 * View contract of the album page.
 */

public interface AlbumView {
    void getDatas(AlbumTool.AlbumShareInfo s);

    void setAlbumName(String name);

    String getAlbumId();

    AlbumTool.ComfromTypeAlbum getType();

    String getFromID();

    SourcePageInfo getSourcePageInfo();

    void setBackPressListener(BackPressHandler backPressListener);

    void onScroll(int position);
}
