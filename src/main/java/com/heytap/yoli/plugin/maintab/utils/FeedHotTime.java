/*
 * Finds the first and the last positive beHotTime among an adapter's items, by scanning forward
 * and backward. Null items and times of 0 or less are skipped. The result is 0 when no item
 * qualifies or the adapter is null.
 */
package com.heytap.yoli.plugin.maintab.utils;

import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class FeedHotTime {
    public static long getFirstBeHotTime(VideoListAdapterMultiItem videoListAdapterMultiItem) {
        if (videoListAdapterMultiItem == null) {
            return 0L;
        }
        int itemCount = videoListAdapterMultiItem.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            FeedsVideoInterestInfo item = videoListAdapterMultiItem.getItem(i);
            if (item != null && item.getBeHotTime() > 0) {
                return item.getBeHotTime();
            }
        }
        return 0L;
    }

    public static long getLastBeHotTime(VideoListAdapterMultiItem videoListAdapterMultiItem) {
        if (videoListAdapterMultiItem == null) {
            return 0L;
        }
        // Example: for five items with times 0, 30, 20, 0, 0, this backward scan returns 20 and
        // the forward scan returns 30.
        for (int itemCount = videoListAdapterMultiItem.getItemCount() - 1; itemCount >= 0; itemCount--) {
            FeedsVideoInterestInfo item = videoListAdapterMultiItem.getItem(itemCount);
            if (item != null && item.getBeHotTime() > 0) {
                return item.getBeHotTime();
            }
        }
        return 0L;
    }
}
