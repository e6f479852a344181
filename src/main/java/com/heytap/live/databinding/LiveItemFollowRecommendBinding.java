/*
 * Exposes the RecyclerView of the live_item_follow_recommend layout through a base binding type.
 * The subclass constructor supplies the list view once. The static factories all resolve to
 * ViewDataBinding.inflateInternal for a new view or ViewDataBinding.bind for an existing one,
 * always with the live_item_follow_recommend id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Callers typically inflate it and then give recommendList
 * an adapter and layout manager, which this class does not set.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.live.R;

public abstract class LiveItemFollowRecommendBinding extends ViewDataBinding {

    /**
     * Mapped from slot 1; the id table in the implementation lists it as recomemd_list.
     */
    @NonNull
    public final RecyclerView recommendList;

    /**
     * Only stores the list; any RecyclerView setup is left to the caller.
     */
    protected LiveItemFollowRecommendBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, RecyclerView recommendList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recommendList = recommendList;
    }

    @NonNull
    public static LiveItemFollowRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveItemFollowRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root,
                                                          boolean attachToRoot,
                                                          @Nullable Object bindingComponent) {
        return ViewDataBinding.<LiveItemFollowRecommendBinding>inflateInternal(
                inflater,
                R.layout.live_item_follow_recommend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LiveItemFollowRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveItemFollowRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object bindingComponent) {
        return ViewDataBinding.<LiveItemFollowRecommendBinding>inflateInternal(
                inflater, R.layout.live_item_follow_recommend,
                null, false, bindingComponent);
    }

    /**
     * Reuses a view already inflated from this layout; no new views are created.
     */
    public static LiveItemFollowRecommendBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveItemFollowRecommendBinding bindView(@NonNull View view,
                                                           @Nullable Object bindingComponent) {
        return ViewDataBinding.<LiveItemFollowRecommendBinding>bind(bindingComponent, view,
                R.layout.live_item_follow_recommend);
    }
}
