/*
 * Abstract binding for the fragment_notices layout. It holds final references to ten views and two
 * bindable values, a LoadingState and a loading-view flag, whose setters a concrete subclass must
 * supply. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with this layout id. The overloads without a component pass DataBindingUtil's default component.
 * The result is cast to this type, so it only works for views inflated from this layout.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt;
import com.heytap.nearx.uikit.widget.NearButton;
import com.heytap.yoli.mine.information.CommonLoadingView;
import com.heytap.yoli.mine.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentNoticesBinding extends ViewDataBinding {

    /**
     * The view fields are set once in the constructor from views the subclass has already mapped.
     * They never change for the life of the binding.
     */
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final NearButton confirmButton;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final CommonLoadingView loadingView;
    @NonNull
    public final RecyclerViewWithTopLineKt recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout noMsgLayout;
    @NonNull
    public final TextView noMsgText;

    /**
     * Stays null until the subclass's setState stores a value, so getState can return null.
     */
    @Bindable
    protected LoadingState state;

    /**
     * Stays false until setIsLoadingView is called.
     */
    @Bindable
    protected boolean isLoadingView;

    @Nullable
    public LoadingState getState() {
        return state;
    }

    public boolean getIsLoadingView() {
        return isLoadingView;
    }

    protected FragmentNoticesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText inputEdit, ImageButton actionButton, ConstraintLayout contentLayout, NearButton confirmButton, ImageView emptyImage, CommonLoadingView loadingView, RecyclerViewWithTopLineKt recyclerView, SmartRefreshLayout refreshLayout, LinearLayout noMsgLayout, TextView noMsgText) {
        // The local field count tells the base class how many observable slots to track for change
        // callbacks.
        super(_bindingComponent, _root, _localFieldCount);

        this.inputEdit = inputEdit;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.emptyImage = emptyImage;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.noMsgLayout = noMsgLayout;
        this.noMsgText = noMsgText;
    }

    public abstract void setState(@Nullable LoadingState state);

    /**
     * Same contract as setState, for the boolean flag.
     */
    public abstract void setIsLoadingView(boolean isLoadingView);

    @NonNull
    public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Shortcut that passes the default binding component to the four-argument overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent
            , boolean attachToParent, @Nullable Object _bindingComponent) {


        // Inflates fragment_notices with the given parent, attaching only when attachToParent is
        // true, and returns the binding created for its root.
        return (FragmentNoticesBinding) androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_notices, parent, attachToParent, _bindingComponent);
    }
    @NonNull
    public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that passes the default component to the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {


        // A null parent and false for attach means the root gets no layout params from a parent
        // and is not added to any view group.
        return (FragmentNoticesBinding) androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_notices, null, false, _bindingComponent);
    }

    public static FragmentNoticesBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNoticesBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {


        // Finds or creates the binding for a view that was inflated from fragment_notices.
        return (FragmentNoticesBinding)bind(_bindingComponent, view, R.layout.fragment_notices);
    }
}
