/*
 * Declares the typed binding for the mine page layout, exposing its list and refresh layout as
 * final fields, with static inflate and bind entry points. The shorter overloads look up the
 * default binding component and forward to the deprecated ones, which pass the fixed layout
 * resource to the data binding base class.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.plugin.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MineTabActivityMineBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView mineList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Subclasses resolve both views from the inflated tree and pass them here. _localFieldCount is
     * how many observable fields the subclass watches.
     */
    protected MineTabActivityMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         RecyclerView mineList, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mineList = mineList;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static MineTabActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MineTabActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params for the new tree; with attachToRoot true the tree is also
        // added to root.
        return ViewDataBinding.<MineTabActivityMineBinding>inflateInternal(inflater, R.layout.mine_tab_activity_mine, root, attachToRoot, component);
    }
    @NonNull
    public static MineTabActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, component);
    }
    @Deprecated
    @NonNull
    public static MineTabActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view gets no parent layout params and is not
        // attached anywhere.
        return ViewDataBinding.<MineTabActivityMineBinding>inflateInternal(inflater, R.layout.mine_tab_activity_mine, null, false, component);
    }
    public static MineTabActivityMineBinding bind(@NonNull View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return bind(view, component);
    }
    @Deprecated
    public static MineTabActivityMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to build for view, and the cast assumes
        // view was inflated from that same layout.
        return (MineTabActivityMineBinding) bind(component, view, R.layout.mine_tab_activity_mine);
    }
}
