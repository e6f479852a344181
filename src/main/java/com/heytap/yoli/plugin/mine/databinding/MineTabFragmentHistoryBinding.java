/*
 * Declares the typed binding for the history list fragment layout. It holds eight final view
 * fields for the refresh layout, the list, the empty and no-network panels, the retry button, the
 * delete bar, the delete text and the progress bar, plus a bindable history date string. Static
 * inflate and bind methods resolve a binding component, defaulting to the one DataBindingUtil
 * holds, and hand the fixed layout resource to the base class.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt2;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.plugin.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MineTabFragmentHistoryBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout delBottom;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final TextView historyDel;

    @NonNull
    public final RecyclerViewWithTopLineKt2 historyRecycler;

    @NonNull
    public final NearCircleProgressBar loading;

    @NonNull
    public final LinearLayout noNetwork;

    @NonNull
    public final NearButton noNetworkRetry;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @Bindable
    protected String historyDate;

    /**
     * Views arrive already cast by the subclass in this order. Swapping two same-typed arguments,
     * such as the three LinearLayout panels, still compiles but binds the wrong view to a field.
     */
    protected MineTabFragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            LinearLayout delBottom, LinearLayout emptyView, TextView historyDel,
                                            RecyclerViewWithTopLineKt2 historyRecycler, NearCircleProgressBar loading,
                                            LinearLayout noNetwork, NearButton noNetworkRetry, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delBottom = delBottom;
        this.emptyView = emptyView;
        this.historyDel = historyDel;
        this.historyRecycler = historyRecycler;
        this.loading = loading;
        this.noNetwork = noNetwork;
        this.noNetworkRetry = noNetworkRetry;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Implemented by the subclass, which stores the value in historyDate; null is allowed.
     */
    public abstract void setHistoryDate(@Nullable String historyDate);
    @Nullable
    public String getHistoryDate() {
        return historyDate;
    }
    @NonNull
    public static MineTabFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MineTabFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MineTabFragmentHistoryBinding>inflateInternal(inflater, R.layout.mine_tab_fragment_history, root, attachToRoot, component);
    }
    @NonNull
    public static MineTabFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, component);
    }
    @Deprecated
    @NonNull
    public static MineTabFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MineTabFragmentHistoryBinding>inflateInternal(inflater, R.layout.mine_tab_fragment_history, null, false, component);
    }
    /**
     * Wraps an already inflated view. The view must come from mine_tab_fragment_history for the
     * cast in the overload below to hold.
     */
    public static MineTabFragmentHistoryBinding bind(@NonNull View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return bind(view, component);
    }
    @Deprecated
    public static MineTabFragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (MineTabFragmentHistoryBinding) bind(component, view, R.layout.mine_tab_fragment_history);
    }
}
