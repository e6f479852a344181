/*
 * Wraps AndroidX DiffUtil so a RecyclerView adapter can compute updates between two lists through
 * a caller-supplied ItemIdentity. Item identity compares the string ids the callback returns for
 * each position, and content equality is delegated to the callback's areContentsTheSame. Both
 * lists are read during the diff, so they must not change until calculateDiff returns.
 */
package com.heytap.mid_kit.common.utils;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * <pre>
 *     desc   : Recyclerview更新数据diff辅助类
 * </pre>
 */
public class DiffUtils {

    /**
     * 计算2个集合中2个元素是否相等
     * @param itemIdentity 用于获取元素标识和比较元素内容的回调
     * @param <T> 数据类型
     */
    public static <T> DiffUtil.DiffResult calculateDiff(final List<T> oldList, final List<T> newList,
                                                        final ItemIdentity<T> itemIdentity) {
        // Checked before the diff so a missing callback fails at once instead of inside DiffUtil.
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
                String oldItemId = itemIdentity.getItemsId(oldItemPosition, oldList);
                String newItemId = itemIdentity.getItemsId(newItemPosition, newList);
                // TextUtils.equals treats two null ids as equal, so two items that both return
                // null count as the same item.
                return TextUtils.equals(oldItemId, newItemId);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                boolean isEquals = false;
                try {
                    T oldItem = oldList.get(oldItemPosition);
                    T newItem = newList.get(newItemPosition);
                    isEquals = itemIdentity.areContentsTheSame(oldItem, newItem);
                } catch (Exception e) {
                    // Any exception, such as an index out of range or one thrown by the callback,
                    // is reported as changed contents instead of ending the diff.
                    return isEquals;
                }
                return isEquals;
            }
        });
    }

    private static int getListSize(List list) {
        // A null list throws NullPointerException here; an empty list is fine and gives size 0.
        return list.size();
    }

    public interface ItemIdentity<T> {
        String getItemsId(int position, List<T> list);

        boolean areContentsTheSame(T oldItem, T newItem);
    }
}
