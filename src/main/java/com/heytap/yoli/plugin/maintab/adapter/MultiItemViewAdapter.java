/*
 * A generic RecyclerView adapter that hands inflation, binding, recycling and screen callbacks for
 * several item view types to the PluginViewManager singleton. Each item's view type comes from its
 * data object. onCreateViewHolder asks the manager to inflate a BindingWrapper for that type,
 * looks up the parameter map for the type, and builds the holder by reflection from the holder
 * class given to the constructor. Subclasses fill mDataList, which getItemCount, getInfo and
 * getItemViewType all read with null and range checks.
 */
package com.heytap.yoli.plugin.maintab.adapter;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.plugin.maintab.view.PluginViewManager;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseDataInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MultiItemViewAdapter<T extends BaseDataInfo, H extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<H> {

    private static final String TAG = MultiItemViewAdapter.class.getSimpleName();
    protected List<T> mDataList = new ArrayList<>();

    /**
     * Parameter maps keyed by view type. The field stays null until setTotalParam is called.
     */
    private Map<Integer, Map<String, Object>> totalParam;


    /**
     * The holder class whose public (BindingWrapper, Map) constructor is invoked by reflection for
     * each new holder.
     */
    private Class<H> hClass;

    public MultiItemViewAdapter(Class<H> clazz) {
        this.hClass = clazz;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingWrapper bindingWrapper = inflate(parent, viewType);
        // setTotalParam must have been called first, because with totalParam null this lookup
        // throws NullPointerException. A view type with no entry gives a null param map.
        Map<String, Object> param = getParamByViewType(viewType);
        H hClass = null;
        // Any reflective failure, such as a missing constructor or an exception inside it, is
        // logged, and hClass stays null; that null is still handed to the manager and returned.
        try {
            hClass = newHClass(this.hClass, bindingWrapper, param);
        } catch (Exception e) {
            e.printStackTrace();
            CommonLog.e(TAG, e.getMessage());
        }
        PluginViewManager.getInstance().bindWithExtras(hClass, parent, viewType, param);
        return hClass;
    }

    /**
     * @param totalParam  如果是多个viewType的布局,则是 key为 viewtype , value 为 param的map
     */
    public void setTotalParam(Map<Integer, Map<String, Object>> totalParam) {
        this.totalParam = totalParam;
    }

    private Map<String, Object> getParamByViewType(int viewType) {
        return totalParam.get(viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        // Uses the holder's own view type rather than recomputing it from position, so the type
        // matches the one the holder was built for. getInfo returns null for a stale position.
        PluginViewManager.getInstance().bindViewHolder(holder, position, getInfo(position), holder.getItemViewType());
    }

    @Override
    public void onViewRecycled(@NonNull H holder) {
        super.onViewRecycled(holder);
        PluginViewManager.getInstance().recycleViewHolder(holder, holder.getItemViewType());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull H holder) {
        super.onViewDetachedFromWindow(holder);
        // The holder is released through the manager both on detach and on recycle, so the manager
        // can be called twice for the same holder.
        PluginViewManager.getInstance().recycleViewHolder(holder, holder.getItemViewType());
    }

    private BindingWrapper inflate(ViewGroup parent, int itemViewType) {
        return PluginViewManager.getInstance().inflate(parent, itemViewType);
    }

    public BaseDataInfo getInfo(int position) {
        if (mDataList != null && position < mDataList.size() && position >= 0) {
            return mDataList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null items and out-of-range positions fall back to view type 0, so type 0 is what the
        // manager is asked to inflate for them.
        if (mDataList != null && position < mDataList.size() && position >= 0 && mDataList.get(position) != null) {
            return mDataList.get(position).getViewType();
        } else {
            return 0;
        }
    }

    private static <H> H newHClass(Class<H> clazz, BindingWrapper bindingWrapper)
            throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Constructor<H> constructor = clazz.getConstructor(BindingWrapper.class, Map.class);
        return constructor.newInstance(bindingWrapper);
    }

    private static <H> H newHClass(Class<H> clazz, BindingWrapper bindingWrapper, Map<String, Object> param)
            throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // getConstructor finds only a public constructor whose parameters are exactly
        // (BindingWrapper, Map).
        Constructor<H> constructor = clazz.getConstructor(BindingWrapper.class, Map.class);
        return constructor.newInstance(bindingWrapper, param);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }


    public void clearAll() {
        // The list is dropped rather than emptied, so getDataList returns null afterwards and a
        // subclass has to assign a new list before adding items.
        mDataList = null;
        notifyDataSetChanged();
    }

    public int getItemPos(BaseDataInfo info) {
        int index = -1;
        if (getItemCount() <= 0) {
            return index;
        }

        // Returns -1 for an empty or cleared list. Otherwise indexOf uses equals and returns the
        // first equal item's position, or -1.
        return mDataList.indexOf(info);
    }

    public BaseDataInfo getItemInfo(int position) {
        if (position >= 0 && position < getItemCount()) {
            return mDataList.get(position);
        }

        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PluginViewManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onOrientationPort(boolean isInMultiW) {
        PluginViewManager.getInstance().onOrientationPort(isInMultiW);
    }

    public void onOrientationLand(boolean isInMultiW) {
        PluginViewManager.getInstance().onOrientationLand(isInMultiW);
    }

    public List<T> getDataList() {
        return mDataList;
    }
}
