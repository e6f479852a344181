/*
 * Holds typed references to the four views of the fragment_assistant layout: a CommonLoadingView,
 * a LinearLayout named noMsgTv, a RecyclerViewWithTopLineKt and a SmartRefreshLayout. It declares
 * no bindable variables and no included layouts. After inflate or bind, the caller drives these
 * views directly.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt;
import com.heytap.yoli.mine.information.CommonLoadingView;
import com.heytap.yoli.mine.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentAssistantBinding extends ViewDataBinding {

    @NonNull
    public final CommonLoadingView loadingView;

    @NonNull
    public final LinearLayout noMsgTv;

    @NonNull
    public final RecyclerViewWithTopLineKt recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Only stores the views it is handed. With no variables or includes, there is nothing to
     * register as a child binding.
     */
    protected FragmentAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonLoadingView loadingView, LinearLayout noMsgTv, RecyclerViewWithTopLineKt recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.noMsgTv = noMsgTv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Uses the default binding component. attachToRoot chooses whether the layout is added to
     * root, or whether root only supplies layout parameters.
     */
    @NonNull
    public static FragmentAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that takes an explicit binding component; the non-deprecated overloads pass
     * DataBindingUtil.getDefaultComponent() into it.
     */
    @Deprecated
    @NonNull
    public static FragmentAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentAssistantBinding>inflateInternal(inflater, R.layout.fragment_assistant, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, the same as passing a null root with attachToRoot false.
     */
    @NonNull
    public static FragmentAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentAssistantBinding>inflateInternal(inflater, R.layout.fragment_assistant, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_assistant. The cast expects the binding found
     * for the view to be for that layout.
     */
    public static FragmentAssistantBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAssistantBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentAssistantBinding) bind(bindingComponent, view, R.layout.fragment_assistant);
    }
}
