/*
 * Tells DiffUtil how two feed lists differ. Items count as the same entry when their article ids
 * match, and as unchanged when equals holds.
 */
package com.heytap.yoli.feature;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.List;

public class FeedsInfoItemDiffUtilCallback extends DiffUtil.Callback {

    private List<FeedsVideoInterestInfo> oldList;
    private List<FeedsVideoInterestInfo> newList;

    public FeedsInfoItemDiffUtilCallback(List<FeedsVideoInterestInfo> oldList, List<FeedsVideoInterestInfo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so no position is ever looked up in it.
        return getListSize(oldList);
    }

    @Override
    public int getNewListSize() {
        return getListSize(newList);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // TextUtils.equals treats two null ids as equal, so two items without ids match each
        // other.
        return TextUtils.equals(oldList.get(oldItemPosition).getArticleId(), newList.get(newItemPosition).getArticleId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    private int getListSize(List list) {
        return list == null ? 0 : list.size();
    }

}
