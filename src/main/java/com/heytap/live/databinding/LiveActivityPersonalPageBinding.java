/*
 * Declares the typed view holder for the live_activity_personal_page layout. It has two buttons,
 * two text views, a divider view, a RecyclerView, a SmartRefreshLayout, a LinearLayout content
 * area and an included page-state binding. A concrete subclass supplies these views and implements
 * setViewModel for the bindable LoadingState. The static methods inflate the layout or bind an
 * existing view using DataBindingUtil's default component.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.live.R;
import com.heytap.live.view.LoadingState;
import com.heytap.nearx.uikit.widget.NearButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class LiveActivityPersonalPageBinding extends ViewDataBinding {
    @NonNull
    public final NearButton actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LivePageStateBinding pageState;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final NearButton anchorFollow;
    @NonNull
    public final TextView anchorName;
    /**
     * Bindable state for the layout; getViewModel returns the last value stored by the subclass,
     * or null before then.
     */
    @Bindable
    protected LoadingState viewModel;
    protected LiveActivityPersonalPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NearButton actionButton, TextView titleText, View dividerLine, RecyclerView list,
            SmartRefreshLayout refreshLayout, LivePageStateBinding pageState,
            LinearLayout contentLayout, NearButton anchorFollow, TextView anchorName
        ) {
        // The view fields are final and set once here, so they stay fixed for the life of the
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.dividerLine = dividerLine;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.pageState = pageState;
        // pageState is the only included binding, so it alone is linked as contained and has its
        // rebind requests routed through this binding.
        setContainedBinding(this.pageState);
        this.contentLayout = contentLayout;
        this.anchorFollow = anchorFollow;
        this.anchorName = anchorName;
    }

    public abstract void setViewModel(@Nullable LoadingState viewModel);

        @Nullable
        public LoadingState getViewModel() {
            return viewModel;
        }

    @NonNull
    public static LiveActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
	@Deprecated

    public static LiveActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false return a detached root; the ViewGroup overloads resolve layout
        // parameters against a parent or attach the view directly.
        return (LiveActivityPersonalPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_activity_personal_page, null, false, component);
    }
    @NonNull
    public static LiveActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
	@Deprecated

    public static LiveActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater, attachToRoot only takes effect when root is non-null.
        return (LiveActivityPersonalPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_activity_personal_page, root, attachToRoot, component);
    }
    public static LiveActivityPersonalPageBinding bindView(@NonNull View view) {
        // Delegates to the View-taking overload named inflate, which binds rather than inflates.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveActivityPersonalPageBinding inflate(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Wraps a view tree already laid out from live_activity_personal_page.
        return (LiveActivityPersonalPageBinding)bind(bindingComponent, view, R.layout.live_activity_personal_page);
    }
}
