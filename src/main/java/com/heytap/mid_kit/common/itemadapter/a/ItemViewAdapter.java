/*
 * Base class for one item type's views: subclasses inflate an ItemEntity and may hook the
 * creation, binding and recycling of its ViewHolder. Data and shared context come through an
 * AdapterDataSource wrapping the owning MultiItemViewAdapter. ItemViewRegistry creates each
 * instance and calls bindItemViewAdapter before returning it, and the context and item accessors
 * need that binding first.
 */
package com.heytap.mid_kit.common.itemadapter.a;

import android.view.ViewGroup;

import com.heytap.mid_kit.common.itemadapter.FeedsContext;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.MultiItemViewAdapter;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseDataInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 项视适配器
 * <p>
 * 负责某一种 ItemType 的视图创建、绑定与回收
 */
public abstract class ItemViewAdapter<T extends BaseDataInfo, H extends MultiItemViewAdapter.ViewHolder> {
    /**
     * Null until bindItemViewAdapter runs; the registry binds a fresh source to each instance it
     * creates.
     */
    private AdapterDataSource<T, H> dataSource;

    /**
     * 绑定数据源，将关联的适配器交给当前的 Adapter
     */
    public void bindItemViewAdapter(AdapterDataSource<T, H> source) {
        dataSource = source;
    }

    public AdapterDataSource getAdapter() {
        return dataSource;
    }

    public FeedsContext getItemViewContext() {
        return getEntityAdapter().getFeedsContext();
    }

    public Map<String, Object> getItemViewContextMap() {
        // Returns the context's mParams field itself rather than a copy, so writes through this
        // map change that context.
        return getEntityAdapter().getFeedsContext().mParams;
    }

    private MultiItemViewAdapter<T, H> getEntityAdapter() {
        return dataSource.adapter;
    }

    public T getInfo(int position) {
        return dataSource.getInfo(position);
    }

    /**
     * 创建条目的视图实体
     */
    public abstract ItemEntity inflate(ViewGroup parent);

    /**
     * 创建出 ViewHolder 之后进行相关处理
     */
    public void onCreateViewHolder(H holder, ViewGroup parent, int position) {
    }

    /**
     * 绑定实体显示时，进行相关处理
     */
    public void onBindViewHolder(H holder, int position) {

    }

    /**
     * 当前的 ViewHolder 被回收调用
     */
    public void onViewRecycled(H holder) {

    }

    /**
     * 数据源是适配器里面的数据集合
     */
    public static class AdapterDataSource<T extends BaseDataInfo, H extends MultiItemViewAdapter.ViewHolder> {
        /**
         * Nothing is cached here; every read is forwarded, so it reflects the adapter's data at
         * the time of the call.
         */
        private MultiItemViewAdapter<T, H> adapter;

        public AdapterDataSource(MultiItemViewAdapter<T, H> adapter) {
            this.adapter = adapter;
        }

        public List<T> getInfos() {
            return adapter.getDataList();
        }

        public ArrayList<T> getArrayInfos() {
            return adapter.getDataArrayList();
        }

        public T getInfo(int position) {
            return adapter.getItem(position);
        }
    }
}
