/*
 * Orders FeedsVideoInterestInfo items by a rank looked up in the supplied map. The key is the
 * article id joined with StyleMapUtils.getMapByStyleType of the style type. Items with no rank
 * sort after ranked ones and tie with each other.
 */
package com.heytap.mid_kit.common.utils;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.Comparator;
import java.util.Map;

public class InterestInfoComparator implements Comparator<FeedsVideoInterestInfo> {
    private Map<String, Integer> orderMap;

    public InterestInfoComparator(Map<String, Integer> map) {
        this.orderMap = map;
    }

    @Override
    public int compare(FeedsVideoInterestInfo feedsVideoInterestInfo, FeedsVideoInterestInfo feedsVideoInterestInfo2) {
        Integer num = this.orderMap.get(feedsVideoInterestInfo.getArticleId() + StyleMapUtils.getMapByStyleType(feedsVideoInterestInfo.getStyleType()));
        Integer num2 = this.orderMap.get(feedsVideoInterestInfo2.getArticleId() + StyleMapUtils.getMapByStyleType(feedsVideoInterestInfo2.getStyleType()));
        if (num == null && num2 == null) {
            return 0;
        }
        if (num == null) {
            return 1;
        }
        if (num2 == null) {
            return -1;
        }
        // Ascending rank: ranks 2 and 5 give -3, so the rank-2 item comes first.
        return num.intValue() - num2.intValue();
    }
}
