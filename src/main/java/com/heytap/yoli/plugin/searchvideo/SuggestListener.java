package com.heytap.yoli.plugin.searchvideo;

import com.heytap.yoli.pluginmanager.plugin_api.bean.SuggestInfo;

/**
 * Both callbacks do nothing here. Subclasses override only the events they need.
 */
public class SuggestListener {
    /**
     * 选中联想词回调
     * @param suggestInfo 联想词内容
     * @param position    位置
     */
    public void onSuggestSelected(SuggestInfo suggestInfo, int position) {
    }

    /**
     * 消失联想词回调
     * @param suggestInfo 联想词内容
     * @param position    位置
     */
    public void onSuggestDismissed(SuggestInfo suggestInfo, int position) {
        //空的
    }

}
