/*
 * Abstract binding for the item_small_video_ad_detail layout, exposing its root FrameLayout and a
 * SmallVideoAdView. It declares no bindable variables. Its static inflate and bind overloads pick
 * the default component when none is given and all resolve through this layout's id.
 */
package com.heytap.yoli.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;
import com.heytap.yoli.small.detail.ui.SmallVideoAdView;

public abstract class ItemSmallVideoAdDetailBinding extends ViewDataBinding {

    /**
     * The root view of the layout, slot 0 in the subclass mapping.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Found by id and filled by the subclass from slot 1.
     */
    @NonNull
    public final SmallVideoAdView adView;

    /**
     * Stores the two views the subclass located while mapping the layout.
     */
    protected ItemSmallVideoAdDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container, SmallVideoAdView adView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.adView = adView;
    }
    /**
     * Uses the default component and delegates to the four-argument form.
     */
    @NonNull
    public static ItemSmallVideoAdDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSmallVideoAdDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if this layout's registered binding is a different
        // type.
        return (ItemSmallVideoAdDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_small_video_ad_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSmallVideoAdDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSmallVideoAdDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller attaches the root.
        return (ItemSmallVideoAdDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_small_video_ad_detail, null, false, component);
    }
    /**
     * The view must be the root of item_small_video_ad_detail.
     */
    public static ItemSmallVideoAdDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSmallVideoAdDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for this layout id and casts it to this type.
        return (ItemSmallVideoAdDetailBinding)bind(component, view, R.layout.item_small_video_ad_detail);
    }
}
