/*
 * Typed holder for the liked-list footer layout, exposing a single View. The static factories all
 * end in ViewDataBinding.inflateInternal or bind with the footer layout resource. The overloads
 * without a component pass DataBindingUtil's default component. A subclass supplies the footer
 * view through the protected constructor.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MineTabItemLikeRecyclerFooterBinding extends ViewDataBinding {
    @NonNull
    public final View likeRecyclerFooter;

    /**
     * _localFieldCount is the number of observables the binding tracks; the footer view is stored
     * only after the parent is built.
     */
    protected MineTabItemLikeRecyclerFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View likeRecyclerFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeRecyclerFooter = likeRecyclerFooter;
    }
    @NonNull
    public static MineTabItemLikeRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root is used only to produce layout params and the view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MineTabItemLikeRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable Object component) {
        // inflateInternal inflates the footer layout and returns the binding already mapped to its
        // views.
        return ViewDataBinding.<MineTabItemLikeRecyclerFooterBinding>inflateInternal(inflater, com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_like_recycler_footer, root, attachToRoot, component);
    }
    @NonNull
    public static MineTabItemLikeRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MineTabItemLikeRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the returned root to a
        // view tree itself.
        return ViewDataBinding.<MineTabItemLikeRecyclerFooterBinding>inflateInternal(inflater, com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_like_recycler_footer, null, false, component);
    }
    public static MineTabItemLikeRecyclerFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineTabItemLikeRecyclerFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a footer-layout inflation so that bind can map it to this
        // type before the cast.
        return (MineTabItemLikeRecyclerFooterBinding)bind(component, view, com.heytap.yoli.plugin.mine.R.layout.mine_tab_item_like_recycler_footer);
    }
}
