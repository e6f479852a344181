/*
 * Abstract data-binding class for the no_interest_layout layout. It holds the layout's bottom
 * line, action text, recycler view and title, plus a bindable isChoose flag. As with the item
 * binding, every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload
 * ends in ViewDataBinding.bind. Both fill in DataBindingUtil's default component, and the subclass
 * implements setIsChoose.
 */
package com.heytap.yoli.maintab.ui.databinding;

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

import com.heytap.yoli.maintab.ui.R;

public abstract class NoInterestLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View bottomLine;
    @NonNull 
    public final TextView actionText;
    @NonNull 
    public final RecyclerView recyclerView;
    @NonNull 
    public final TextView title;
    /**
     * Stays false until setIsChoose is called; the subclass passes it along with the action text
     * on each rebind.
     */
    @Bindable
    protected boolean isChoose;

    protected NoInterestLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , View bottomLine
            , TextView actionText
            , RecyclerView recyclerView
            , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLine = bottomLine;
        this.actionText = actionText;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    /**
     * The implementation marks the flag dirty and requests a rebind instead of updating the action
     * text directly.
     */
    public abstract void setIsChoose(boolean isChoose);

    public boolean getIsChoose() {
        return isChoose;
    }

    @NonNull
    public static NoInterestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoInterestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned root is not attached anywhere.
        return inflate(inflater, null, false, bindingComponent);
    }

    @NonNull
    public static NoInterestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Routes through the deprecated overload with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoInterestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NoInterestLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.no_interest_layout, root, attachToRoot, bindingComponent);
    }

    public static NoInterestLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoInterestLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NoInterestLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.no_interest_layout);
    }
}
