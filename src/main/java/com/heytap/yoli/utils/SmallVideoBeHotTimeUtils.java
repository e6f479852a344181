/*
 * Scans a SmallVideoDetailAdapter's items from the top or from the bottom, skipping null items,
 * and returns the first positive be-hot time found. Zero means the adapter is null or no item has
 * a positive value.
 */
package com.heytap.yoli.utils;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.small.detail.adapter.SmallVideoDetailAdapter;

public class SmallVideoBeHotTimeUtils {
    public static long findTopFirstAvaBeHotTimeSmall(SmallVideoDetailAdapter adapter) {
        if (adapter == null) {
            return 0;
        }
        int count = adapter.getItemCount();
        for (int i = 0;i < count;i++) {
            FeedsVideoInterestInfo item = adapter.getItem(i);
            if (item == null) {
                continue;
            }
            if (item.getBeHotTime() > 0) {
                return item.getBeHotTime();
            }
        }
        return 0;
    }

    public static long findBottomFirstAvaBeHotTimeSmall(SmallVideoDetailAdapter adapter) {
        if (adapter == null) {
            return 0;
        }
        int count = adapter.getItemCount();
        // The reverse scan finds the last qualifying item in list order.
        for (int i = count -1;i >= 0;i--) {
            FeedsVideoInterestInfo item = adapter.getItem(i);
            if (item == null) {
                continue;
            }
            if (item.getBeHotTime() > 0) {
                return item.getBeHotTime();
            }
        }
        return 0;
    }
}
