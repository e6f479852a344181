/*
 * Finds the bounds of getBeHotTime() among the items in a small-video detail adapter. One method
 * scans forward and the other backward, each returning the first positive value found. Null
 * adapters, null items and non-positive times are skipped, and 0 means nothing was found.
 */
package com.heytap.yoli.utils;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.small.detail.adapter.SmallVideoDetailAdapter;

public class SmallVideoHotTimeUtils {

    public static long getFirstHotTime(SmallVideoDetailAdapter smallVideoDetailAdapter) {
        if (null == smallVideoDetailAdapter) {
            return 0;
        }
        int itemCount = smallVideoDetailAdapter.getItemCount();
        for (int position = 0; position < itemCount; ++position) {
            FeedsVideoInterestInfo info = smallVideoDetailAdapter.getItem(position);
            if (info != null && info.getBeHotTime() > 0) {
                return info.getBeHotTime();
            }
        }
        return 0;
    }

    public static long getLastHotTime(SmallVideoDetailAdapter smallVideoDetailAdapter) {
        if (null == smallVideoDetailAdapter) {
            return 0;
        }
        // Starts from the last index; an empty adapter gives -1 and the loop does not run.
        int itemCount = smallVideoDetailAdapter.getItemCount() - 1;
        for (int position = itemCount; position >= 0; --position) {
            FeedsVideoInterestInfo info = smallVideoDetailAdapter.getItem(position);
            if (info != null && info.getBeHotTime() > 0) {
                return info.getBeHotTime();
            }
        }
        return 0;
    }
}
