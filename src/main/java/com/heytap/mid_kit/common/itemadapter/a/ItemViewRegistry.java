/*
 * Maps item type numbers to the classes that render them and builds instances by reflection.
 * Subclasses supply the ViewHolder class and the ItemViewAdapter class for each type. A new
 * ViewHolder is built from an ItemEntity on every call. Each type's ItemViewAdapter is created
 * once, bound to this registry's MultiItemViewAdapter and cached in a HashMap keyed by type. An
 * unregistered type throws IllegalArgumentException, while a reflection failure is logged and
 * yields null.
 */
package com.heytap.mid_kit.common.itemadapter.a;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.MultiItemViewAdapter;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseDataInfo;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 项视注册表
 *
 * <p>
 * 适用于多种 ViewHolder 场景，记录注册的 ViewHolder 以及 ItemView
 *
 */
public abstract class ItemViewRegistry<T extends BaseDataInfo, H extends MultiItemViewAdapter.ViewHolder> {
    private static final String TAG = "f";

    protected MultiItemViewAdapter<T, H> adapter;
    // 按类型缓存的 ItemViewAdapter
    protected Map<Integer, ItemViewAdapter<T, H>> itemViewAdapters;

    /**
     * The adapter given here is wrapped into each ItemViewAdapter that this registry creates.
     */
    public ItemViewRegistry(MultiItemViewAdapter<T, H> adapter) {
        this.adapter = adapter;
        itemViewAdapters = new HashMap<>();
    }

    /**
     * 通过反射创建指定类型的 ViewHolder
     *
     * @param itemType 项类型
     */
    public H getItemViewHolder(int itemType, ItemEntity itemEntity) {
        Class<? extends H> viewHolderClass = getItemViewHolderClass(itemType);
        if (viewHolderClass == null) {
            throw new IllegalArgumentException("May not be register ViewHolder class of type " + itemType);
        }
        H viewHolder = null;
        // getConstructor finds only a public constructor taking exactly an ItemEntity; if it is
        // missing or not public, or the constructor throws, the error is logged and null is
        // returned.
        try {
            Constructor<? extends H> constructor = viewHolderClass.getConstructor(ItemEntity.class);
            viewHolder = constructor.newInstance(itemEntity);
        } catch (Exception e) {
            e.printStackTrace();
            CommonLog.e(TAG, e.getMessage());
        }
        return viewHolder;
    }

    /**
     * 获取 ItemViewAdapter 对象
     *
     * @param itemType 项目类型
     * @return ItemViewAdapter<T, H>
     */
    public ItemViewAdapter<T, H> getItemViewAdapter(int itemType) {
        ItemViewAdapter<T, H> itemViewAdapter = itemViewAdapters.get(itemType);
        // On a cache miss the instance is built and bound once, so later calls for the same type
        // return the same object.
        if (itemViewAdapter == null) {
            Class<? extends ItemViewAdapter> itemViewBaseClass = getItemViewBaseClass(itemType);
            if (itemViewBaseClass == null) {
                throw new IllegalArgumentException("May not be register ItemViewBase class of type " + itemType);
            }
            try {
                // Class.newInstance needs an accessible no-argument constructor; if it fails the
                // result stays null, nothing is cached, and the next call for this type tries
                // again.
                itemViewAdapter = itemViewBaseClass.newInstance();
                itemViewAdapter.bindItemViewAdapter(new ItemViewAdapter.AdapterDataSource<>(adapter));
            } catch (Exception e) {
                e.printStackTrace();
                CommonLog.e(TAG, e.getMessage());
            } finally {
                // Caching sits in finally, so an instance is kept whenever one was constructed,
                // even if binding it afterwards threw.
                if (itemViewAdapter != null) {
                    itemViewAdapters.put(itemType, itemViewAdapter);
                }
            }
            return itemViewAdapter;
        }
        return itemViewAdapter;
    }

    public Map<Integer, ItemViewAdapter<T, H>> getItemViewAdapterMap() {
        // Exposes the cache map itself, so callers see, and can change, the instances created so
        // far.
        return itemViewAdapters;
    }

    /**
     * 获取条目渲染类
     *
     * @param itemType 类型
     */
    public abstract Class<? extends ItemViewAdapter> getItemViewBaseClass(int itemType);

    /**
     * 获取指定类型的 ViewHolder 类
     */
    public abstract Class<? extends H> getItemViewHolderClass(int itemType);
}
