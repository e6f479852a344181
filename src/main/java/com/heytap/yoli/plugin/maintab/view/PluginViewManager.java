/*
 * Keeps one process-wide registry from integer view types to item binders and sends each list
 * adapter call to the binder for its type. The constructor fills the registry once. Inflate, bind,
 * extras-bind and recycle each look up the type and delegate, throwing IllegalArgumentException
 * for a type that was never registered. Activity-result and orientation events go to binders that
 * implement the matching listener interface, until one reports that it consumed the event.
 * onDestroy empties the registry and drops the instance, so the next getInstance call builds a
 * fresh one.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.maintab.view.SowingBannerViewItem;
import com.heytap.yoli.plugin.maintab.adapter.BindingWrapper;
import com.heytap.yoli.pluginmanager.plugin_api.bean.BaseDataInfo;

import java.util.HashMap;
import java.util.Map;

public class PluginViewManager {
    public static final String KEY_CONTEXT = "Context";
    public static final String KEY_ACTIVITY = "Activity";
    private static PluginViewManager instance;

    /**
     * Keyed by view type. HashMap iteration order is unspecified, so the broadcast methods below
     * visit binders in no fixed order.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, BaseItemBinder> map = new HashMap<>();

    private PluginViewManager() {
        initDelegates();
    }

    /**
     * Lazily creates the instance on first use. The null check is repeated inside the class lock
     * so that a thread which waited on the lock reuses the instance the first thread built.
     */
    public static PluginViewManager getInstance() {
        if (instance == null) {
            synchronized (PluginViewManager.class) {
                if (instance == null) {
                    instance = new PluginViewManager();
                }
            }
        }
        return instance;
    }

    public void onDestroy() {
        map.clear();
        instance = null;
    }

    private void registerDelegate(int type, BaseItemBinder delegate) {
        map.put(type, delegate);
    }

    private void initDelegates() {
        // Types 0 and 1 get separate VideoViewItem instances; 100 is the small-video grid tile and
        // 101 its ad variant.
        registerDelegate(0, new VideoViewItem());
        registerDelegate(1, new VideoViewItem());
        registerDelegate(2, new AdBigImageBinder());
        registerDelegate(3, new SowingBannerViewItem());
        registerDelegate(100, new SmallVideoListItemBinder());
        registerDelegate(4, new AnnounceBinder());
        registerDelegate(5, new VideoAdvertItem());
        registerDelegate(101, new SmallVideoAdBinder());
        registerDelegate(6, new IconGroupBinder());
    }

    public BindingWrapper inflate(ViewGroup parent, int viewType) {
        BaseItemBinder delegate = map.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("unkown viewType");
        }

        return delegate.createViewHolder(parent);
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, BaseDataInfo item, int viewType) {
        BaseItemBinder delegate = map.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("unkown viewType");
        }
        delegate.bindData(holder, position, item);
    }

    public void bindWithExtras(RecyclerView.ViewHolder holder, ViewGroup parent, int viewType, Map<String, Object> extras) {
        BaseItemBinder delegate = map.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("unkown viewType");
        }
        delegate.bindWithExtras(holder, parent, viewType, extras);
    }

    public void recycleViewHolder(RecyclerView.ViewHolder holder, int viewType) {
        BaseItemBinder delegate = map.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("unkown viewType");
        }
        delegate.onViewRecycled(holder);
    }

    /**
     * Stops at the first ActivityResultListener whose onActivityResult returns true, so binders
     * later in the iteration never see the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseItemBinder delegate : map.values()) {
            if (!(delegate instanceof ActivityResultListener)) {
                continue;
            }

            if (((ActivityResultListener)delegate).onActivityResult(requestCode, resultCode, data)) break;
        }
    }

    /**
     * Uses the same first-true-wins broadcast, calling onFirstToggle on ToggleCallback binders;
     * onOrientationPort does the same with onSecondToggle.
     */
    public void onOrientationLand(boolean fromPlayer) {
        for (BaseItemBinder delegate : map.values()) {
            if (!(delegate instanceof ToggleCallback)) {
                continue;
            }

            if (((ToggleCallback)delegate).onFirstToggle(fromPlayer)) break;
        }
    }

    public void onOrientationPort(boolean fromPlayer) {
        for (BaseItemBinder delegate : map.values()) {
            if (!(delegate instanceof ToggleCallback)) {
                continue;
            }

            if (((ToggleCallback)delegate).onSecondToggle(fromPlayer)) break;
        }
    }
}
