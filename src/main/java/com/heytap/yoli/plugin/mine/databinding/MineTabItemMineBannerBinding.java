/*
 * Typed holder for a banner layout. It exposes a Banner, a RoundLayout and a SimpleDraweeView, and
 * has no bindable variables. Its static factories go through inflateInternal or bind with the
 * banner layout resource. The overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.view.RoundLayout;
import com.youth.banner.Banner;

/**
 * 我的页面 banner viewbinding
 */
public abstract class MineTabItemMineBannerBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor; the subclass passes it from an id lookup, since the
     * layout binds nothing to it.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final RoundLayout roundLayout;

    @NonNull
    public final SimpleDraweeView singleImage;

    /**
     * The argument order banner, roundLayout, singleImage must match the slot casts the subclass
     * passes in.
     */
    protected MineTabItemMineBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner banner
        , RoundLayout roundLayout
        , SimpleDraweeView singleImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.roundLayout = roundLayout;
        this.singleImage = singleImage;
    }
    @NonNull
    public static MineTabItemMineBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params; the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MineTabItemMineBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable Object component) {
        // inflateInternal inflates the banner layout and returns the binding already mapped.
        return ViewDataBinding.<MineTabItemMineBannerBinding>inflateInternal(inflater, com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_mine_banner, root, attachToRoot, component);
    }
    @NonNull
    public static MineTabItemMineBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MineTabItemMineBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root.
        return ViewDataBinding.<MineTabItemMineBannerBinding>inflateInternal(inflater, com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_mine_banner, null, false, component);
    }
    public static MineTabItemMineBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineTabItemMineBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this banner layout for the mapping and the cast to succeed.
        return (MineTabItemMineBannerBinding)bind(component, view, com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_mine_banner);
    }
}
