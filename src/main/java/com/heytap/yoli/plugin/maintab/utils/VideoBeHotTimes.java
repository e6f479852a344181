/*
 * Scans a video list adapter for the first item with a positive beHotTime, from the top in one
 * method and from the bottom in the other; both return 0 for a null adapter, an empty list or when
 * no item has a positive value.
 */
package com.heytap.yoli.plugin.maintab.utils;

import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class VideoBeHotTimes {


    public static long findTopFirstAvaBeHotTime(VideoListAdapterMultiItem adapter) {
        if (adapter == null)
            return 0;
        int size = adapter.getItemCount();

        for (int idx = 0; idx < size; idx++) {
            FeedsVideoInterestInfo info = adapter
                    .getItem(idx);
            // Null items and times of 0 or less are skipped and the scan moves on.
            if (info != null && info.getBeHotTime() > 0) {
                return info.getBeHotTime();
            }
        }
        return 0;
    }

    public static long findBottomFirstAvaBeHotTime(
            VideoListAdapterMultiItem adapter) {
        if (adapter == null)
            return 0;
        int size = adapter.getItemCount();

        for (int idx = (size - 1); idx >= 0; idx--) {
            FeedsVideoInterestInfo info = adapter
                    .getItem(idx);

            if (info != null && info.getBeHotTime() > 0) {
                return info.getBeHotTime();
            }

        }

        return 0;
    }
}
