/*
 * Holds typed references to the refresh screen's views and four bindable values: ui status, click
 * callback, announcement info and loading view type. How each setter updates the views is left to
 * a concrete subclass. The static inflate and bind methods build an instance for
 * main_tab_refresh_layout through ViewDataBinding, which picks the concrete class for that layout.
 * The no-network area is a nested binding and the announcement header is a stub that is inflated
 * later, so their views are reached through those objects rather than through direct fields.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.video.common.databinding.NoNetworkLayoutBinding;
import com.heytap.mid_kit.common.adapter.FeedClickHandler;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MainTabRefreshLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Wraps a ViewStub; its binding and views exist only after the stub is inflated, so callers
     * must check isInflated or a null binding first.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy vsHeaderAnnounceInfo;

    @NonNull
    public final android.view.View vIconDivider;

    @NonNull
    public final android.view.View vLoading;

    /**
     * Binding of an included layout; the constructor registers it as contained, so its rebinds run
     * through this binding.
     */
    @NonNull
    public final NoNetworkLayoutBinding vNoNetwork;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView tvRefreshMsg;

    /**
     * Screen state code; the subclass turns it into the visibility of the loading view, the list
     * and the no-network area.
     */
    @Bindable
    protected int mUiStatus;

    @Bindable
    protected FeedClickHandler mCallback;

    /**
     * Announcement data that the subclass forwards to the header stub's binding once that stub is
     * inflated.
     */
    @Bindable
    protected AnnounceInfo mAnnountInfo;

    @Bindable
    protected int loadingViewType;

    /**
     * The subclass resolves every view argument from the layout's binding array before calling
     * this; the base class only stores them.
     */
    protected MainTabRefreshLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ConstraintLayout rootLayout,
                                          ViewStubProxy vsHeaderAnnounceInfo,
                                          View vIconDivider,
                                          View vLoading,
                                          NoNetworkLayoutBinding vNoNetwork,
                                          RecyclerView recyclerView,
                                          SmartRefreshLayout refreshLayout,
                                          TextView tvRefreshMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.vsHeaderAnnounceInfo = vsHeaderAnnounceInfo;
        this.vIconDivider = vIconDivider;
        this.vLoading = vLoading;
        this.vNoNetwork = vNoNetwork;
        // Must follow the assignment above; it links the nested binding to this one, so a rebind
        // requested by the child is scheduled through this parent and runs in its pass.
        setContainedBinding(this.vNoNetwork);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvRefreshMsg = tvRefreshMsg;
    }

    public int getUiStatus() {
        return mUiStatus;
    }

    public abstract void setUiStatus(int uiStatus);

    @Nullable
    public FeedClickHandler getCallback() {
        return mCallback;
    }

    public abstract void setCallback(@Nullable FeedClickHandler callback);

    @Nullable
    public AnnounceInfo getAnnountInfo() {
        return mAnnountInfo;
    }

    public abstract void setAnnountInfo(@Nullable AnnounceInfo annountInfo);

    public int getLoadingViewType() {
        return loadingViewType;
    }

    public abstract void setLoadingViewType(int loadingViewType);
    /**
     * Uses the app-wide default component; attachToRoot follows LayoutInflater rules, so with a
     * null root the view is returned unattached.
     */
    @NonNull
    public static MainTabRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Variant that takes an explicit component; the three-argument inflate delegates here.
     */
    @Deprecated
    @NonNull
    public static MainTabRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MainTabRefreshLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_tab_refresh_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainTabRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and never attaches, so no parent layout params are applied.
     */
    @Deprecated
    @NonNull
    public static MainTabRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MainTabRefreshLayoutBinding)ViewDataBinding.<MainTabRefreshLayoutBinding>inflateInternal(inflater, R.layout.main_tab_refresh_layout, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated by other means; the view must come from
     * main_tab_refresh_layout.
     */
    public static MainTabRefreshLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainTabRefreshLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MainTabRefreshLayoutBinding)bind(bindingComponent, view, R.layout.main_tab_refresh_layout);
    }
}
