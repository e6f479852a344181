/*
 * Supplies item identity and content comparison to DiffUtilHelper for feed lists. The identity is
 * the article id, and two items match when their toString() strings are equal.
 */
package com.heytap.yoli.plugin.maintab.utils;

import android.text.TextUtils;

import com.heytap.mid_kit.common.utils.DiffUtilHelper;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.List;

public class FeedsDiffCallback implements DiffUtilHelper.ItemIdentity {
    @Override // com.heytap.mid_kit.common.utils.DiffUtilHelper.ItemIdentity
    public boolean areContentsTheSame(Object item1, Object item2) {
        return isContentEqual((FeedsVideoInterestInfo) item1, (FeedsVideoInterestInfo) item2);
    }

    public boolean isContentEqual(FeedsVideoInterestInfo feedsVideoInterestInfo, FeedsVideoInterestInfo feedsVideoInterestInfo2) {
        // A null on either side counts as changed.
        if (feedsVideoInterestInfo == null || feedsVideoInterestInfo2 == null) {
            return false;
        }
        // items of view type 6 are always treated as changed
        if (feedsVideoInterestInfo2.getViewType() == 6) {
            return false;
        }
        // Equality rests on what FeedsVideoInterestInfo.toString() includes. Two distinct objects
        // with equal strings count as unchanged.
        return TextUtils.equals(feedsVideoInterestInfo.toString(), feedsVideoInterestInfo2.toString());
    }

    @Override // com.heytap.mid_kit.common.utils.DiffUtilHelper.ItemIdentity
    public String getItemIdentity(int position, List list) {
        // A null list gives an empty identity. A position out of range makes get() throw.
        if (list == null) {
            return "";
        }
        return ((FeedsVideoInterestInfo) list.get(position)).getArticleId();
    }
}
