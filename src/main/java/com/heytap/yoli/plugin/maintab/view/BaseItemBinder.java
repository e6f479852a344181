/*
 * Defines the contract each list item renderer follows: an abstract factory for the wrapped view
 * holder, plus bind, extras-bind and recycle hooks that do nothing by default, so a subclass
 * overrides only what it needs.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.plugin.maintab.adapter.BindingWrapper;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseDataInfo;

import java.util.Map;

public abstract class BaseItemBinder {
    public abstract BindingWrapper createViewHolder(ViewGroup parent);

    public void bindData(RecyclerView.ViewHolder holder, int position, BaseDataInfo item) {}

    public void bindWithExtras(RecyclerView.ViewHolder holder, ViewGroup parent, int viewType,
                               Map<String, Object> extras) {}

    public void onViewRecycled(RecyclerView.ViewHolder holder) {}
}
