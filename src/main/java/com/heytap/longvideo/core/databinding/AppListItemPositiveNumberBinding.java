/*
 * Declares the views and the EpisodeItemViewModel variable of the app_list_item_positive_number
 * layout, and offers static ways to get a binding for it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and casts the
 * result. The overloads without a component fill in DataBindingUtil's default one. Storing the
 * view model and turning it into view updates is left to the concrete subclass through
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
import com.heytap.longvideo.core.ui.detail.viewmodel.EpisodeItemViewModel;

public abstract class AppListItemPositiveNumberBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final com.heytap.longvideo.common.widget.CommonXRoundImageView roundImageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout lottieNumLayout;
    @NonNull
    public final android.widget.TextView numberText;
    /**
     * Written by the subclass's setViewModel and read back by getViewModel; null until a model is
     * set.
     */
    @Bindable
    protected EpisodeItemViewModel mViewModel;

    protected AppListItemPositiveNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.cardview.widget.CardView cardView
            , com.heytap.longvideo.common.widget.CommonXRoundImageView roundImageView
            , androidx.constraintlayout.widget.ConstraintLayout lottieNumLayout
            , android.widget.TextView numberText
    ) {
        // _localFieldCount is how many observable slots the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.roundImageView = roundImageView;
        this.lottieNumLayout = lottieNumLayout;
        this.numberText = numberText;
    }

    public abstract void setViewModel(@Nullable EpisodeItemViewModel ViewModel);

    @Nullable
    public EpisodeItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AppListItemPositiveNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AppListItemPositiveNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the layout id resolves to a binding of this type.
        return (AppListItemPositiveNumberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_list_item_positive_number, root, attachToRoot, component);
    }

    @NonNull
    public static AppListItemPositiveNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AppListItemPositiveNumberBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // With no parent, the root is not attached and gets no layout params from a parent.
        return (AppListItemPositiveNumberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_list_item_positive_number, null, false, component);
    }

    /**
     * Binds a view that was already inflated from this layout instead of inflating a new one.
     */
    public static AppListItemPositiveNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppListItemPositiveNumberBinding bind(@NonNull View view, @Nullable Object component) {
        return (AppListItemPositiveNumberBinding) ViewDataBinding.bind(component, view, R.layout.app_list_item_positive_number);
    }
}
