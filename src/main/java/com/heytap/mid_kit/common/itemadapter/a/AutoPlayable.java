package com.heytap.mid_kit.common.itemadapter.a;

import com.heytap.mid_kit.common.itemadapter.MultiItemViewAdapter;

/**
 * 支持列表单元素的自动播放
 */
public interface AutoPlayable<T extends MultiItemViewAdapter.ViewHolder> {
    /**
     * 判断是否停止
     */
    boolean shouldAutoStop(T viewHolder, int position);

    /**
     * 是否允许播放
     */
    boolean shouldAutoStart(T viewHolder, int position);

    /**
     * 直接进行播放
     *
     * @param viewHolder holder
     * @param position   自动播放的索引
     */
    void startPlay(T viewHolder, int position);
}
