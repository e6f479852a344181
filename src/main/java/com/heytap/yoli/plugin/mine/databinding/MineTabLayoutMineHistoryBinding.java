/*
 * Data-binding holder for the mine_tab_layout_mine_history layout that exposes four views as final
 * fields: two text views, a linear container and the history RecyclerView. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with that one layout id, and
 * the overloads without a component pass DataBindingUtil.getDefaultComponent(). The generated
 * subclass supplies the found views through the protected constructor.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.plugin.mine.R;

public abstract class MineTabLayoutMineHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView findMore;
    @NonNull
    public final LinearLayout historyContainer;
    @NonNull
    public final RecyclerView mineHistoryRecycler;
    @NonNull
    public final TextView watchHistory;

    /**
     * The subclass passes its mapped views here in this argument order, and _localFieldCount goes
     * to the base class unchanged; the Impl passes 0 because the layout observes no fields.
     */
    protected MineTabLayoutMineHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView findMore2, LinearLayout historyContainer2, RecyclerView historyRecycler2, TextView watchHistory2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.findMore = findMore2;
        this.historyContainer = historyContainer2;
        this.mineHistoryRecycler = historyRecycler2;
        this.watchHistory = watchHistory2;
    }

    @NonNull
    public static MineTabLayoutMineHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineTabLayoutMineHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.mine_tab_layout_mine_history, root, attachToRoot, component);
    }

    @NonNull
    public static MineTabLayoutMineHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineTabLayoutMineHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, no parent layout params are applied until the
        // caller adds the returned root somewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.mine_tab_layout_mine_history, null, false, component);
    }

    public static MineTabLayoutMineHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineTabLayoutMineHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of a mine_tab_layout_mine_history inflation,
        // because bind looks up the generated binding by that layout id.
        return (MineTabLayoutMineHistoryBinding) bind(component, view, R.layout.mine_tab_layout_mine_history);
    }
}
