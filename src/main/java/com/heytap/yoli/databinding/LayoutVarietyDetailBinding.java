/*
 * Base class for the variety detail binding: it holds nine views of layout_variety_detail as
 * public final fields, plus one bindable String backName. The static inflate and bind methods pass
 * that layout id to ViewDataBinding, and the overloads without a component use DataBindingUtil's
 * default component. The object they return is the concrete subclass, whose constructor supplies
 * the views. setBackName is abstract so the subclass can mark its dirty bit and rebind titleText,
 * while getBackName only reads the stored field.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutVarietyDetailBinding extends ViewDataBinding {


    @NonNull
    public final android.widget.LinearLayout actionBar;


    @NonNull
    public final android.widget.ImageView backButton;


    @NonNull
    public final android.widget.TextView errorTips;


    @NonNull
    public final androidx.recyclerview.widget.RecyclerView varietyList;


    /**
     * The only view here whose content comes from a bound value: the subclass writes backName into
     * it.
     */
    @NonNull
    public final android.widget.TextView titleText;


    @NonNull
    public final com.heytap.nearx.uikit.widget.NearButton noNetworkRetryButton;


    @NonNull
    public final android.widget.ImageView noWifiImage;


    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;


    @NonNull
    public final android.widget.FrameLayout retryContainer;

    /**
     * Holds the last value given to setBackName. The subclass reports changes to it under property
     * id 101.
     */
    @Bindable
    protected String mBackName;

    /**
     * The subclass passes views already cast from its mapped slot array, and this constructor only
     * stores them. _localFieldCount sizes the table of observed fields, and the subclass passes 0.
     */
    protected LayoutVarietyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout actionBar
        , android.widget.ImageView backButton
        , android.widget.TextView errorTips
        , androidx.recyclerview.widget.RecyclerView varietyList
        , android.widget.TextView titleText
        , com.heytap.nearx.uikit.widget.NearButton noNetworkRetryButton
        , android.widget.ImageView noWifiImage
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.FrameLayout retryContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.backButton = backButton;
        this.errorTips = errorTips;
        this.varietyList = varietyList;
        this.titleText = titleText;
        this.noNetworkRetryButton = noNetworkRetryButton;
        this.noWifiImage = noWifiImage;
        this.refreshLayout = refreshLayout;
        this.retryContainer = retryContainer;
    }
    public abstract void setBackName(@Nullable String BackName);
    @Nullable
    public String getBackName() {
        return mBackName;
    }
    @NonNull
    public static LayoutVarietyDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutVarietyDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root. The component is handed to
        // the new binding for its adapters.
        return androidx.databinding.ViewDataBinding.<LayoutVarietyDetailBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.layout_variety_detail, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutVarietyDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the overload above, but without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutVarietyDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the inflated view is returned detached, with no parent
        // layout params applied.
        return androidx.databinding.ViewDataBinding.<LayoutVarietyDetailBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.layout_variety_detail, null, false, component);
    }
    public static LayoutVarietyDetailBinding bind(@NonNull android.view.View view) {
        // view should be the root of an inflated layout_variety_detail.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutVarietyDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the layout id selecting this binding class.
        return (LayoutVarietyDetailBinding)bind(component, view, com.heytap.yoli.R.layout.layout_variety_detail);
    }
}
