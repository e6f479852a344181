/*
 * Base holder for time-elapse rows; updateTime lets the list refresh a row's time display in place
 * without rebinding it.
 */
package com.garvato.core.playtogether.anchor.timeelapse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 主要是给TimeElapseRecyclerView使用，方便开发者控制时间变动时view的变化
 */
public abstract class TimeUpdateViewHolder extends RecyclerView.ViewHolder {
    public TimeUpdateViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void updateTime(TimeElapseItem item);
}
