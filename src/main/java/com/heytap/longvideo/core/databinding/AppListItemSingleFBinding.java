/*
 * Declares the views and the ContentItemViewModel variable of the app_list_item_single_f layout: a
 * Fresco SimpleDraweeView image and title, subtitle and duration TextViews. The static inflate and
 * bind overloads pass that layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * and cast the result. They use DataBindingUtil's default component when none is given. Storing
 * the model and turning it into view updates is left to a concrete subclass that implements
 * setViewModel.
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

import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.detail.viewmodel.ContentItemViewModel;

public abstract class AppListItemSingleFBinding extends ViewDataBinding {

    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView draweeImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView durationText;
    /**
     * Set by the subclass's setViewModel and returned by getViewModel; null until a model is
     * given.
     */
    @Bindable
    protected ContentItemViewModel mViewModel;

    protected AppListItemSingleFBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.facebook.drawee.view.SimpleDraweeView draweeImage
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , android.widget.TextView durationText
    ) {
        // The base class gets the observable slot count; the four views are then kept as public
        // final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.draweeImage = draweeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    public abstract void setViewModel(@Nullable ContentItemViewModel ViewModel);

    @Nullable
    public ContentItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AppListItemSingleFBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AppListItemSingleFBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the layout id resolves to a binding of this type.
        return (AppListItemSingleFBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_list_item_single_f, root, attachToRoot, component);
    }

    @NonNull
    public static AppListItemSingleFBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AppListItemSingleFBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // No parent is passed, so the root is not attached and takes no layout params from a
        // parent.
        return (AppListItemSingleFBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_list_item_single_f, null, false, component);
    }

    /**
     * For a view already inflated from this layout; no new views are created.
     */
    public static AppListItemSingleFBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppListItemSingleFBinding bind(@NonNull View view, @Nullable Object component) {
        return (AppListItemSingleFBinding) ViewDataBinding.bind(component, view, R.layout.app_list_item_single_f);
    }
}
