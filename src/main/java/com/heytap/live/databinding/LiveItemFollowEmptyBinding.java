/*
 * Holds the single text view of the live_item_follow_empty layout and offers the usual ways to
 * obtain a binding for it. Every inflate overload routes through ViewDataBinding.inflateInternal
 * with the live_item_follow_empty id. Every bindView overload routes through ViewDataBinding.bind
 * for a view that already exists. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones take the component explicitly.
 * Whatever path is taken, the subclass constructor sets noContent before the binding is returned.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

public abstract class LiveItemFollowEmptyBinding extends ViewDataBinding {

    /**
     * Set from slot 1 of the mapped views; the root itself is not exposed here but kept by the
     * implementation.
     */
    @NonNull
    public final TextView noContent;

    /**
     * The local field count comes from the subclass, which passes 0.
     */
    protected LiveItemFollowEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView noContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noContent = noContent;
    }

    @NonNull
    public static LiveItemFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveItemFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object bindingComponent) {
        return ViewDataBinding.<LiveItemFollowEmptyBinding>inflateInternal(
                inflater,
                R.layout.live_item_follow_empty,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LiveItemFollowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveItemFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object bindingComponent) {
        return ViewDataBinding.<LiveItemFollowEmptyBinding>inflateInternal(inflater,
                R.layout.live_item_follow_empty, null, false, bindingComponent);
    }

    /**
     * For a view that already came from live_item_follow_empty, for example a recycled item view,
     * this skips inflation.
     */
    public static LiveItemFollowEmptyBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveItemFollowEmptyBinding bindView(@NonNull View view,
                                                      @Nullable Object bindingComponent) {
        return ViewDataBinding.<LiveItemFollowEmptyBinding>bind(bindingComponent, view,
                R.layout.live_item_follow_empty);
    }
}
