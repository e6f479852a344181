/*
 * DiffUtil callback for the collection list on the "mine" page, comparing an old and a new list of
 * FeedInfo items. A null list is treated as empty, items are matched by id, and a matched pair
 * counts as unchanged only when FeedInfo.equals holds.
 */
package com.heytap.yoli.plugin.mine;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.heytap.mid_kit.common.bean.FeedInfo;

import java.util.List;

/**
 * @Desc 我的页面收藏列表DiffUtil Callback
 **/
public class CollectItemDiffUtilCallback extends DiffUtil.Callback {
    private List<FeedInfo> oldList;
    private List<FeedInfo> newList;

    public CollectItemDiffUtilCallback(List<FeedInfo> oldList, final List<FeedInfo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // Null lists report size 0, so DiffUtil never asks for a position inside them.
        return getListSize(oldList);
    }

    @Override
    public int getNewListSize() {
        return getListSize(newList);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final FeedInfo oldEntry = oldList.get(oldItemPosition);
        final FeedInfo newEntry = newList.get(newItemPosition);
        // TextUtils.equals treats two null ids as the same item.
        return TextUtils.equals(oldEntry.getId(), newEntry.getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final FeedInfo oldCard = oldList.get(oldItemPosition);
        final FeedInfo newCard = newList.get(newItemPosition);
        // Whole entries are compared, so a changed title, cover or count is reported as changed.
        return oldCard.equals(newCard);
    }

    private int getListSize(List list) {
        return list == null ? 0 : list.size();
    }
}
