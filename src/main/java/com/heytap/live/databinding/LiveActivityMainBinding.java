/*
 * Declares the typed view holder for the main live list screen: a RecyclerView, a
 * SmartRefreshLayout, an image view, a text view and a bindable LoadingState. A concrete subclass
 * passes the views in and implements setViewModel. The static methods inflate live_activity_main
 * or bind an existing view, defaulting to DataBindingUtil's default component.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.live.R;
import com.heytap.live.view.LoadingState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class LiveActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ImageView listMore;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView liveing;
    /**
     * Holds the state set through setViewModel; getViewModel returns it, null until first set.
     */
    @Bindable
    protected LoadingState viewModel;
    protected LiveActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView list, ImageView listMore, SmartRefreshLayout refreshLayout, TextView liveing
        ) {
        // None of these views is an included binding, so nothing is registered with
        // setContainedBinding here.
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.listMore = listMore;
        this.refreshLayout = refreshLayout;
        this.liveing = liveing;
    }

    public abstract void setViewModel(@Nullable LoadingState viewModel);

        @Nullable
        public LoadingState getViewModel() {
            return viewModel;
        }

    @NonNull
    public static LiveActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
	@Deprecated

    public static LiveActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the root detached and its XML layout parameters
        // unresolved until the caller adds it.
        return (LiveActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_activity_main, null, false, component);
    }
    @NonNull
    public static LiveActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
	@Deprecated

    public static LiveActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (LiveActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_activity_main, root, attachToRoot, component);
    }
    public static LiveActivityMainBinding bindView(@NonNull View view) {
        // The overload called here, though named inflate, binds the given view rather than
        // inflating a layout.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveActivityMainBinding inflate(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view tree already laid out from live_activity_main in a binding.
        return (LiveActivityMainBinding)bind(bindingComponent, view, R.layout.live_activity_main);
    }
}
