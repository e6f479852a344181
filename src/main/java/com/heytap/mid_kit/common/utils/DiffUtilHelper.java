/*
 * Runs DiffUtil over two lists of the same element type. Item identity comes from string keys that
 * the caller's ItemIdentity derives from a position and its list, and content equality is
 * delegated to the same object. Any exception raised while comparing contents counts as "changed"
 * instead of stopping the diff.
 */
package com.heytap.mid_kit.common.utils;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * 根据不同的数据进行差分计算
 */
public class DiffUtilHelper {

    /**
     * 计算数据的差分结果
     *
     * @return 数据的差分结果
     */
    public static <T> DiffUtil.DiffResult calculateDiff(final List<T> oldList, final List<T> newList, final ItemIdentity itemIdentity) {
        // Fails before any diffing starts, since every callback below dereferences itemIdentity.
        if (itemIdentity == null) {
            throw new IllegalArgumentException("the ItemIdentity callback is null");
        }

        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return getListSize(oldList);
            }

            @Override
            public int getNewListSize() {
                return getListSize(newList);
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // TextUtils.equals treats two null keys as equal, so items whose keys are both
                // null are matched as the same item.
                return TextUtils.equals(itemIdentity.getItemIdentity(oldItemPosition, oldList), itemIdentity.getItemIdentity(newItemPosition, newList));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Any failure, such as a ClassCastException from mismatched element types, makes
                // the pair count as changed, so it is rebound rather than crashing.
                try {
                    return itemIdentity.areContentsTheSame(oldList.get(oldItemPosition),
                            newList.get(newItemPosition));
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    /**
     * A null list makes size() throw, so both lists must be non-null.
     */
    private static int getListSize(List list) {
        return list.size();

    }


    /**
     * The key method receives the whole list plus a position, so it can read whichever element
     * field serves as the identity.
     */
    public interface ItemIdentity<T> {
        /**
         * 获取Item信息
         *
         * @param position Item的位置
         * @param list     数据集
         * @return 当前列表中的Item对应的唯一标识
         */
        String getItemIdentity(int position, List list);

        boolean areContentsTheSame(T item1, T item2);
    }
}
