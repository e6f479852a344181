/*
 * Converts the left or right search-entrance item of a protobuf tab list into a SearchEntranceInfo
 * and keeps the local store in step with it. Every path through the method writes to the DAO. A
 * missing tab list clears all stored entries, and an absent or empty item clears the entry for its
 * side. A usable item replaces the stored row for its side. The last show time, looked up by
 * activity id, is carried over so that replacing the row does not lose it.
 */
package com.heytap.mid_kit.common.operator;

import android.text.TextUtils;

import com.heytap.mid_kit.common.network.pb.PbTabList;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SearchEntranceInfo;

public class SearchEntranceConverter {
    /**
     * Returns null when the tab list is null, or when the item has activity id 0 and no icon.
     * Returns an info carrying only the direction when that side has no item.
     */
    public static SearchEntranceInfo transformPbToSearchEntranceInfo(PbTabList.BaseTabList baseTabList, String direction) {
        PbTabList.SearchEntranceItem searchEntranceItem = null;

        SearchEntranceInfo tempSearchEntranceInfo = new SearchEntranceInfo();
        if (baseTabList == null) {
            DaoProvider.getInstance().searchEntranceDao().deleteSearchEntranceInfos();
            return null;
        }

        // "left_search_entrance" reads getLeftSearchItem and "right_search_entrance" reads
        // getEntity. Any other direction leaves the item null and the direction unset.
        if (TextUtils.equals("left_search_entrance", direction)) {
            searchEntranceItem = baseTabList.getLeftSearchItem();
            tempSearchEntranceInfo.setDirection("left_search_entrance");
        } else if (TextUtils.equals("right_search_entrance", direction)) {
            searchEntranceItem = baseTabList.getEntity();
            tempSearchEntranceInfo.setDirection("right_search_entrance");
        }

        //空数据,删除原数据
        if (searchEntranceItem == null) {
            DaoProvider.getInstance().searchEntranceDao().deleteSearchEntranceInfo(tempSearchEntranceInfo.getDirection());
            return tempSearchEntranceInfo;
        }

        // An item with activity id 0 and an empty icon counts as nothing to show, so the stored
        // row for this side is dropped.
        if (searchEntranceItem.getActivityId() ==0 && TextUtils.isEmpty(searchEntranceItem.getIcon())) {
            DaoProvider.getInstance().searchEntranceDao().deleteSearchEntranceInfo(tempSearchEntranceInfo.getDirection());
            return null;
        }

        tempSearchEntranceInfo.setActivityId(searchEntranceItem.getActivityId());
        tempSearchEntranceInfo.setIconUrl(searchEntranceItem.getIcon());
        tempSearchEntranceInfo.setName(searchEntranceItem.getName());
        tempSearchEntranceInfo.setJumpType(searchEntranceItem.getJumpType());
        tempSearchEntranceInfo.setJumpValue(searchEntranceItem.getJumpValue());
        tempSearchEntranceInfo.setBubbleFrequency(searchEntranceItem.getBubbleFrequency());
        tempSearchEntranceInfo.setBubbleCopywriting(searchEntranceItem.getBubbleCopywriting());
        tempSearchEntranceInfo.setStartTime(searchEntranceItem.getStartTime());
        tempSearchEntranceInfo.setEndTime(searchEntranceItem.getEndTime());
        tempSearchEntranceInfo.setJumpTypeStr(searchEntranceItem.getJumpTypeStr());

        // The lookup is by activity id, not by direction, so the last show time survives only when
        // the same activity comes back. For example, activity 42 stored earlier and received again
        // keeps its time.
        SearchEntranceInfo localSearchEntranceInfo = DaoProvider.getInstance().searchEntranceDao().getSearchEntranceInfo(tempSearchEntranceInfo.getActivityId());
        if (localSearchEntranceInfo != null) {
            tempSearchEntranceInfo.setLastShowTime(localSearchEntranceInfo.getLastShowTime());
        }

        // Deleting before inserting makes the new row replace whatever this direction held.
        DaoProvider.getInstance().searchEntranceDao().deleteSearchEntranceInfo(tempSearchEntranceInfo.getDirection());
        DaoProvider.getInstance().searchEntranceDao().insert(tempSearchEntranceInfo);

        return tempSearchEntranceInfo;
    }
}
