/*
 * Abstract factory that the time-elapse list calls to create each row's view holder and to bind an
 * item to it.
 */
package com.garvato.core.playtogether.anchor.timeelapse;

import android.view.ViewGroup;

/**
 * 负责创建ViewHolder 实现类，和绑定View
 */
public abstract class TimeElapseItemView {

    public abstract TimeUpdateViewHolder onCreateViewHolder(ViewGroup parent, int viewtype);

    public abstract void onBindViewHolder(TimeUpdateViewHolder viewHolder, TimeElapseItem item, int viewType);

}
