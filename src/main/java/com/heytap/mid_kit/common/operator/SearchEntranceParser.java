/*
 * Turns the left or right search entrance of a tab-list response into a SearchEntranceInfo and
 * keeps the local search-entrance table through PluginDbProvider in step with it. Every path
 * deletes stored rows, and a usable item is then re-inserted, so the table follows the latest
 * response for that direction.
 */
package com.heytap.mid_kit.common.operator;

import android.text.TextUtils;

import com.heytap.mid_kit.common.network.pb.PbTabList;
import com.heytap.mid_kit.common.utils.PluginDbProvider;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SearchEntranceInfo;

public class SearchEntranceParser {

    public static SearchEntranceInfo parseSearchEntrance(PbTabList.BaseTabList baseTabList, String direction) {
        SearchEntranceInfo searchEntranceInfo = new SearchEntranceInfo();
        // A missing tab list clears the stored entrances through deleteSearchEntranceInfos and
        // returns null.
        if (baseTabList == null) {
            PluginDbProvider.getInstance().getSearchEntranceInfoDB().deleteSearchEntranceInfos();
            return null;
        }
        PbTabList.SearchEntranceItem searchEntranceItem = null;
        // Left reads getLeftSearchItem and right reads getEntity; any other direction leaves the
        // item null and the info's direction unset.
        if (TextUtils.equals("left_search_entrance", direction)) {
            searchEntranceItem = baseTabList.getLeftSearchItem();
            searchEntranceInfo.setDirection("left_search_entrance");
        } else if (TextUtils.equals("right_search_entrance", direction)) {
            searchEntranceItem = baseTabList.getEntity();
            searchEntranceInfo.setDirection("right_search_entrance");
        }
        if (searchEntranceItem != null) {
            // An item with activity id 0 and no icon counts as no entrance: the stored row for
            // this direction is removed and null is returned.
            if (searchEntranceItem.getActivityId() == 0 && TextUtils.isEmpty(searchEntranceItem.getIcon())) {
                PluginDbProvider.getInstance().getSearchEntranceInfoDB().deleteSearchEntranceInfo(searchEntranceInfo.getDirection());
                return null;
            }
            searchEntranceInfo.setActivityId(searchEntranceItem.getActivityId());
            searchEntranceInfo.setIconUrl(searchEntranceItem.getIcon());
            searchEntranceInfo.setName(searchEntranceItem.getName());
            searchEntranceInfo.setJumpType(searchEntranceItem.getJumpType());
            searchEntranceInfo.setJumpValue(searchEntranceItem.getJumpValue());
            searchEntranceInfo.setBubbleFrequency(searchEntranceItem.getBubbleFrequency());
            searchEntranceInfo.setBubbleCopywriting(searchEntranceItem.getBubbleCopywriting());
            searchEntranceInfo.setStartTime(searchEntranceItem.getStartTime());
            searchEntranceInfo.setEndTime(searchEntranceItem.getEndTime());
            searchEntranceInfo.setJumpTypeStr(searchEntranceItem.getJumpTypeStr());
            // The last show time is looked up by activity id and carried into the new info, so
            // re-saving the same activity keeps when it was last shown.
            SearchEntranceInfo localEntranceInfo = PluginDbProvider.getInstance().getSearchEntranceInfoDB().getSearchEntranceInfo(searchEntranceInfo.getActivityId());
            if (localEntranceInfo != null) {
                searchEntranceInfo.setLastShowTime(localEntranceInfo.getLastShowTime());
            }
            // The old row for this direction is deleted before the new one is inserted, so a
            // changed activity replaces it rather than joining it.
            PluginDbProvider.getInstance().getSearchEntranceInfoDB().deleteSearchEntranceInfo(searchEntranceInfo.getDirection());
            PluginDbProvider.getInstance().getSearchEntranceInfoDB().insert(searchEntranceInfo);
        } else {
            // With no item the stored row for this direction is removed, yet a non-null info
            // holding at most its direction is still returned.
            PluginDbProvider.getInstance().getSearchEntranceInfoDB().deleteSearchEntranceInfo(searchEntranceInfo.getDirection());
        }
        return searchEntranceInfo;
    }
}
