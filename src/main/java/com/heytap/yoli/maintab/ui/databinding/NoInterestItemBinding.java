/*
 * Abstract data-binding class for the no_interest_item layout. It holds the check box view, the
 * bindable NoInterestInfo and NoInterestAdapter2 callback, and the static factories. Every inflate
 * overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in
 * ViewDataBinding.bind. Both fill in DataBindingUtil's default component when none is given, and
 * the concrete subclass supplies the setters.
 */
package com.heytap.yoli.maintab.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.heytap.yoli.maintab.ui.NoInterestAdapter2;
import com.heytap.yoli.maintab.ui.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.NoInterestInfo;

public abstract class NoInterestItemBinding extends ViewDataBinding {
    @NonNull
    public final NearCheckBox checkBox;
    @Bindable
    protected NoInterestInfo info;
    @Bindable
    protected NoInterestAdapter2 callback;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the concrete
     * subclass passes 0.
     */
    protected NoInterestItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NearCheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

    /**
     * The implementation stores the value, marks it dirty and schedules a rebind rather than
     * updating views at once.
     */
    public abstract void setInfo(@Nullable NoInterestInfo info);

    @Nullable
    public NoInterestInfo getInfo() {
        return info;
    }

    public abstract void setCallback(@Nullable NoInterestAdapter2 callback);

    @Nullable
    public NoInterestAdapter2 getCallback() {
        return callback;
    }

    @NonNull
    public static NoInterestItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoInterestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent the view is inflated detached, so the caller must add it to a hierarchy
        // itself.
        return inflate(inflater, null, false, bindingComponent);
    }

    @NonNull
    public static NoInterestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoInterestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal picks the binding by the layout id, so this id must stay
        // no_interest_item for the cast to hold.
        return (NoInterestItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.no_interest_item, root, attachToRoot, bindingComponent);
    }

    public static NoInterestItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoInterestItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NoInterestItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.no_interest_item);
    }
}
