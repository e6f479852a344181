/*
 * Abstract binding for the item_small_video_ad_detail_fix_width layout, exposing its root
 * FrameLayout and a SmallVideoAdView, the same two views as the ad-detail binding but for a
 * separate layout. No bindable variables are declared. Each inflate and bind overload resolves
 * through this layout's id, using the default component when none is given.
 */
package com.heytap.yoli.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;
import com.heytap.yoli.small.detail.ui.SmallVideoAdView;

public abstract class ItemSmallVideoAdDetailFixWidthBinding extends ViewDataBinding {

    /**
     * The layout's root view, taken from slot 0 by the subclass.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Taken from slot 1, where the subclass places the view found by id.
     */
    @NonNull
    public final SmallVideoAdView adView;

    /**
     * Keeps the two views handed over after layout mapping.
     */
    protected ItemSmallVideoAdDetailFixWidthBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container, SmallVideoAdView adView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.adView = adView;
    }
    /**
     * Uses the default component and delegates to the four-argument form.
     */
    @NonNull
    public static ItemSmallVideoAdDetailFixWidthBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSmallVideoAdDetailFixWidthBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails with ClassCastException if the layout maps to another binding type.
        return (ItemSmallVideoAdDetailFixWidthBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_small_video_ad_detail_fix_width, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSmallVideoAdDetailFixWidthBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSmallVideoAdDetailFixWidthBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, leaving attachment to the caller.
        return (ItemSmallVideoAdDetailFixWidthBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_small_video_ad_detail_fix_width, null, false, component);
    }
    /**
     * The view must be the root of item_small_video_ad_detail_fix_width.
     */
    public static ItemSmallVideoAdDetailFixWidthBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSmallVideoAdDetailFixWidthBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for this layout id and casts it to this type.
        return (ItemSmallVideoAdDetailFixWidthBinding)bind(component, view, R.layout.item_small_video_ad_detail_fix_width);
    }
}
