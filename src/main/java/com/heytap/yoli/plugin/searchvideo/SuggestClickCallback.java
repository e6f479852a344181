/*
 * Receives clicks on a suggestion and its position; both handlers are empty, for subclasses to
 * override.
 */
package com.heytap.yoli.plugin.searchvideo;

import com.heytap.yoli.pluginmanager.plugin_api.bean.SuggestInfo;

public class SuggestClickCallback {
    public void onClickSearchMark(SuggestInfo mInfo, int mPos) {
    }

    public void onClickLayout(SuggestInfo mInfo, int mPos) {
    }
}
