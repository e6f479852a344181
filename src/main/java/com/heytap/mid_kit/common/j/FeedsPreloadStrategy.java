/*
 * Chooses up to PRELOAD_COUNT playable feed items that follow an anchor, for preloading.
 */
package com.heytap.mid_kit.common.j;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.ArrayList;
import java.util.List;

public class FeedsPreloadStrategy implements PreloadStrategy<FeedsVideoInterestInfo> {

    private static final String TAG = "b";

    private static final int PRELOAD_COUNT = 2; // 预加载数量

    @Override
    public List<FeedsVideoInterestInfo> getPreloadItems(FeedsVideoInterestInfo anchor, List<FeedsVideoInterestInfo> items) {
        int index = 0;
        // A null anchor starts the scan at 0; an anchor missing from the list gives indexOf -1, so
        // the scan also starts at 0.
        if (anchor != null) {
            index = items.indexOf(anchor) + 1;
        }

        List<FeedsVideoInterestInfo> preloadList = null;
        // Null and non-playable entries are skipped without counting; for example, with the anchor
        // at 2, items 3 and 5 playable and item 4 not, the result is [3, 5].
        for (int i = index, preloadIndex = 0, total = items.size(); i < total && preloadIndex < PRELOAD_COUNT; i++) {
            FeedsVideoInterestInfo item = items.get(i);
            if (item != null && item.isPlayable()) {
                if (preloadList == null) {
                    preloadList = new ArrayList<>();
                }
                preloadList.add(item);
                preloadIndex++;
                CommonLog.d(TAG, "preload: add item=%d id=%s to preload list",
                        i, item.getId());
            }
        }
        // Null, not an empty list, when no playable item follows the anchor.
        return preloadList;
    }
}
