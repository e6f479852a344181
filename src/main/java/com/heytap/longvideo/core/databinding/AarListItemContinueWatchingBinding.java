/*
 * Declares the binding type for the continue watching list item layout. It exposes the layout's
 * RecyclerView and title TextView as public fields, set once by the constructor. Static bind and
 * inflate methods build an instance for this layout, and the overloads without a component pass
 * DataBindingUtil's default component on. A subclass implements setViewModel for a
 * HistoryModuleViewModel.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.core.ui.home.vm.HistoryModuleViewModel;

public abstract class AarListItemContinueWatchingBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected HistoryModuleViewModel mViewModel;

    /**
     * The subclass passes in the views it found for the layout, and they are stored as given.
     */
    protected AarListItemContinueWatchingBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Deprecated
    public static AarListItemContinueWatchingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view for this layout's resource id and casts the result to
        // this type.
        return (AarListItemContinueWatchingBinding) bind(bindingComponent, view, com.heytap.longvideo.core.R.layout.aar_list_item_continue_watching);
    }

    public static AarListItemContinueWatchingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AarListItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates this layout into root, attaching it only when attachToRoot is true.
        return (AarListItemContinueWatchingBinding) inflateInternal(inflater, com.heytap.longvideo.core.R.layout.aar_list_item_continue_watching, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AarListItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AarListItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (AarListItemContinueWatchingBinding) inflateInternal(inflater, com.heytap.longvideo.core.R.layout.aar_list_item_continue_watching, null, false, bindingComponent);
    }

    @NonNull
    public static AarListItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the value in mViewModel and request a rebind.
     */
    public abstract void setViewModel(@Nullable HistoryModuleViewModel viewModel);

    @Nullable
    public HistoryModuleViewModel getViewModel() {
        return mViewModel;
    }
}
