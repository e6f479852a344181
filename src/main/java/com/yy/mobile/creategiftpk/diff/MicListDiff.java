/*
 * Thin wrapper over DiffUtil: calculateDiff runs the given callback through DiffUtil.calculateDiff
 * and wraps the outcome, whose dispatchUpdatesTo passes the inserts, removals, moves and changes
 * on to an adapter.
 */
package com.yy.mobile.creategiftpk.diff;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 礼物 PK 列表（麦序、礼物）的差异计算：在后台线程算出新旧两份列表的差异，再在主线程把增删改通知给 Adapter。
 * 计算交给 androidx 的 DiffUtil。
 */
public class MicListDiff {

    /**
     * 新旧列表的大小与逐项比较。
     */
    public abstract static class DiffCallback extends DiffUtil.Callback {
    }

    /**
     * 一次差异计算的结果。
     */
    public static class DiffResult {
        private final DiffUtil.DiffResult mResult;

        DiffResult(DiffUtil.DiffResult result) {
            mResult = result;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            mResult.dispatchUpdatesTo(adapter);
        }
    }

    public static DiffResult calculateDiff(DiffCallback callback) {
        // Move detection is on by default; passing false skips DiffUtil's extra pass that pairs
        // removed items with added ones.
        return calculateDiff(callback, true);
    }

    public static DiffResult calculateDiff(DiffCallback callback, boolean detectMoves) {
        return new DiffResult(DiffUtil.calculateDiff(callback, detectMoves));
    }
}
