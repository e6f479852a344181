/*
 * Exposes the refresh layout and the list of the subscribe screen as final fields that the
 * constructor sets once, and holds the LoadingState variable. The variable sits in a protected
 * field that getLoadingState reads; writing it is left to the concrete subclass through
 * setLoadingState. inflate and bind create the binding from live_activity_subscribe with the
 * default component.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.live.view.LoadingState;
import com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for live_activity_subscribe, the followed-anchors list: its refresh layout, its list and
 * the loading state that its page-state include shows.
 */
public abstract class LiveActivitySubscribeBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerViewWithTopLineKt recyclerView;

    @Bindable
    protected LoadingState loadingState;

    protected LiveActivitySubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SmartRefreshLayout refreshLayout, RecyclerViewWithTopLineKt recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setLoadingState(@Nullable LoadingState loadingState);

    @Nullable
    public LoadingState getLoadingState() {
        // Returns the last state that was set, or null before any set.
        return loadingState;
    }

    @NonNull
    public static LiveActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LiveActivitySubscribeBinding>inflateInternal(inflater, R.layout.live_activity_subscribe, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiveActivitySubscribeBinding bind(@NonNull View view) {
        // The view must come from live_activity_subscribe; that layout id is passed along with it.
        return (LiveActivitySubscribeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.live_activity_subscribe);
    }
}
