/*
 * Typed handle for the livetab_list_main layout. It holds the list, the refresh layout, the page
 * container and the included page-state binding, plus two bindable values. Its inflate and bind
 * factories resolve that layout to its generated implementation. Subclasses supply setState and
 * setIsFromChannel, which decide how a new value reaches the views.
 */
package com.heytap.yolilivetab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yolilivetab.R;
import com.heytap.yolilivetab.view.LivetabState;

public abstract class LivetabListMainBinding extends ViewDataBinding {
    @Bindable
    protected LivetabState mState;
    @Bindable
    protected Boolean mIsFromChannel;
    @NonNull
    public final com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.heytap.yolilivetab.databinding.LivetabPageStateBinding pageState;
    @NonNull
    public final android.widget.RelativeLayout pageContainer;
    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks. The
     * implementation passes 1, for pageState.
     */
    protected LivetabListMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt recyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , com.heytap.yolilivetab.databinding.LivetabPageStateBinding pageState
        , android.widget.RelativeLayout pageContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.pageState = pageState;
        // Registers pageState as a child of this binding, so a rebind requested by pageState is
        // forwarded to this parent.
        setContainedBinding(this.pageState);
        this.pageContainer = pageContainer;
    }

    public abstract void setState(@Nullable LivetabState state);
    @Nullable
    public LivetabState getState() {
        return mState;
    }

    public abstract void setIsFromChannel(@Nullable Boolean isFromChannel);
    @Nullable
    public Boolean getIsFromChannel() {
        return mIsFromChannel;
    }

    /**
     * The overloads without a component use DataBindingUtil's default component. The deprecated
     * ones take it explicitly and inflate R.layout.livetab_list_main through inflateInternal.
     */
    @NonNull
    public static LivetabListMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivetabListMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LivetabListMainBinding>inflateInternal(inflater, R.layout.livetab_list_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LivetabListMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivetabListMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the view is inflated without parent layout
        // params and not added anywhere, so the caller must attach it.
        return ViewDataBinding.<LivetabListMainBinding>inflateInternal(inflater, R.layout.livetab_list_main, null, false, bindingComponent);
    }
    public static LivetabListMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivetabListMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated. The cast holds only if the view came from
        // R.layout.livetab_list_main.
        return (LivetabListMainBinding)bind(bindingComponent, view, R.layout.livetab_list_main);
    }
}
