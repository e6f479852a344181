/*
 * Abstract binding for the fragment_praise_notices layout. It exposes ten non-null view references
 * and two bindable values, a LoadingState and a boolean loading-view flag. A concrete subclass
 * must implement the setters for both values. The static inflate overloads create the view tree
 * and its binding through ViewDataBinding.inflateInternal, and the bind overloads attach to a view
 * that already exists. Each path uses this layout id and casts the result to this type. Overloads
 * that take no component fall back to DataBindingUtil's default.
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

public abstract class FragmentPraiseNoticesBinding extends ViewDataBinding {

    /**
     * Each view reference is final and set only by the constructor, from the array the subclass
     * mapped.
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
     * Null until the subclass's setState stores a value, so callers of getState must handle null.
     */
    @Bindable
    protected LoadingState state;

    /**
     * Defaults to false until setIsLoadingView assigns it.
     */
    @Bindable
    protected boolean isLoadingView;

    /**
     * Returns the stored field directly, with no recomputation.
     */
    @Nullable
    public LoadingState getState() {
        return state;
    }

    public boolean getIsLoadingView() {
        return isLoadingView;
    }

    protected FragmentPraiseNoticesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText inputEdit, ImageButton actionButton, ConstraintLayout contentLayout, NearButton confirmButton, ImageView emptyImage, CommonLoadingView loadingView, RecyclerViewWithTopLineKt recyclerView, SmartRefreshLayout refreshLayout, LinearLayout noMsgLayout, TextView noMsgText) {
        // _localFieldCount sizes the base class's table of observed fields that can trigger a
        // rebind.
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
     * Implemented by the subclass, mirroring setState for the boolean flag.
     */
    public abstract void setIsLoadingView(boolean isLoadingView);

    @NonNull
    public static FragmentPraiseNoticesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPraiseNoticesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent
            , boolean attachToParent, @Nullable Object _bindingComponent) {


        // Inflates fragment_praise_notices under the given parent, attaching it only if
        // attachToParent is true, and returns the binding for the new root.
        return (FragmentPraiseNoticesBinding) androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_praise_notices, parent, attachToParent, _bindingComponent);
    }
    @NonNull
    public static FragmentPraiseNoticesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPraiseNoticesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {


        // Passing a null parent and false means the root is created detached and receives no
        // parent layout params.
        return (FragmentPraiseNoticesBinding) androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_praise_notices, null, false, _bindingComponent);
    }

    public static FragmentPraiseNoticesBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPraiseNoticesBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {


        // Returns the binding for a view already inflated from fragment_praise_notices, creating
        // it if the view has none.
        return (FragmentPraiseNoticesBinding)bind(_bindingComponent, view, R.layout.fragment_praise_notices);
    }
}
