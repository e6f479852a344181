/*
 * Abstract binding for the item_small_item_publisher_list layout: it exposes the cover image view
 * and holds a bindable mode value whose setter the subclass must supply. Every static inflate and
 * bind overload ends in inflateInternal or bind with this layout's id, and the overloads without a
 * component use the default component.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.view.widget.KeepRatioImageView;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public abstract class ItemSmallItemPublisherListBinding extends ViewDataBinding {

    /**
     * Written only by the subclass setMode; getMode returns it unchanged, possibly null.
     */
    @Bindable
    protected FeedsVideoInterestInfo mMode;

    @NonNull
    public final KeepRatioImageView cover;
    /**
     * The subclass passes the cover view it found while mapping the layout.
     */
    protected ItemSmallItemPublisherListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , KeepRatioImageView cover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
    }

    /**
     * Implementations store the value and schedule a rebind of the views that depend on it.
     */
    public abstract void setMode(@Nullable FeedsVideoInterestInfo mode);

    @Nullable
    public FeedsVideoInterestInfo getMode() {
        return mMode;
    }

    /**
     * Uses the default binding component and then delegates to the four-argument form.
     */
    @NonNull
    public static ItemSmallItemPublisherListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSmallItemPublisherListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the layout's registered binding is this type; otherwise it throws
        // ClassCastException.
        return (ItemSmallItemPublisherListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_small_item_publisher_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSmallItemPublisherListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSmallItemPublisherListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the root to a parent
        // itself.
        return (ItemSmallItemPublisherListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_small_item_publisher_list, null, false, component);
    }
    public static ItemSmallItemPublisherListBinding bind(@NonNull android.view.View view) {
        // The view passed in must be the root of this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSmallItemPublisherListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Same cast rule as inflate: the view's layout must map to this binding type.
        return (ItemSmallItemPublisherListBinding)bind(component, view, R.layout.item_small_item_publisher_list);
    }
}
