/*
 * Declares the binding type for the card channel entrance list item layout. Static bind and
 * inflate methods build an instance for that layout, and a subclass implements setViewModel to
 * store a SignContentItemViewModel and schedule a rebind. The overloads without a component
 * argument pass DataBindingUtil's default component on to the deprecated ones that take it.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.ui.home.vm.SignContentItemViewModel;

public abstract class AarListItemCardChannelEntranceBinding extends ViewDataBinding {
    /**
     * Holds the current view model; getViewModel returns it, and the implementation's setViewModel
     * writes it.
     */
    @Bindable
    protected SignContentItemViewModel mViewModel;

    protected AarListItemCardChannelEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    @Deprecated
    public static AarListItemCardChannelEntranceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view for this layout's resource id and casts the result to
        // this type.
        return (AarListItemCardChannelEntranceBinding) bind(bindingComponent, view, com.heytap.longvideo.core.R.layout.aar_list_item_card_channel_entrance);
    }

    public static AarListItemCardChannelEntranceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AarListItemCardChannelEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates this layout into root, attaching it only when attachToRoot is true, and returns
        // its binding.
        return (AarListItemCardChannelEntranceBinding) inflateInternal(inflater, com.heytap.longvideo.core.R.layout.aar_list_item_card_channel_entrance, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AarListItemCardChannelEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AarListItemCardChannelEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (AarListItemCardChannelEntranceBinding) inflateInternal(inflater, com.heytap.longvideo.core.R.layout.aar_list_item_card_channel_entrance, null, false, bindingComponent);
    }

    @NonNull
    public static AarListItemCardChannelEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the value in mViewModel and request a rebind.
     */
    public abstract void setViewModel(@Nullable SignContentItemViewModel viewModel);

    @Nullable
    public SignContentItemViewModel getViewModel() {
        return mViewModel;
    }
}
