/*
 * Holds the views and two bindable values for the attention-list layout: a recycler view, a
 * refresh container and an included binding for the living-state block. Subclasses implement
 * setState and setIsFromChannel. The static inflate and bind helpers return the binding for the
 * livetab_list_attention layout resource.
 */
package com.heytap.yolilivetab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt;
import com.heytap.yolilivetab.R;
import com.heytap.yolilivetab.view.LivetabState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View fields are final and set once from the subclass constructor.
 */
public abstract class LivetabListAttentionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewWithTopLineKt recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Binding of the included living-state layout rather than a plain view, so its own variables can
   * be set through it.
   */
  @NonNull
  public final LivetabSubscribeLivingStateBinding livingState;

  /**
   * Both fields start as null until their setters run; the getters return them unchanged.
   */
  @Bindable
  protected LivetabState mState;

  @Bindable
  protected Boolean mIsFromChannel;

  /**
   * _localFieldCount is passed through to the base class, which uses it to track observable
   * fields.
   */
  protected LivetabListAttentionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewWithTopLineKt recyclerView,
      SmartRefreshLayout refreshLayout, LivetabSubscribeLivingStateBinding livingState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.livingState = livingState;
    // Registers the included binding with this one so its pending updates run when this binding
    // executes its own.
    setContainedBinding(this.livingState);
  }

  /**
   * Abstract so the subclass decides how a new state is pushed into the views.
   */
  public abstract void setState(@Nullable LivetabState state);

  @Nullable
  public LivetabState getState() {
    return mState;
  }

  /**
   * A Boolean, so null is allowed as well as true and false.
   */
  public abstract void setIsFromChannel(@Nullable Boolean isFromChannel);

  @Nullable
  public Boolean getIsFromChannel() {
    return mIsFromChannel;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is true the inflated view is added to
   * root.
   */
  @NonNull
  public static LivetabListAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabListAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivetabListAttentionBinding>inflateInternal(inflater, R.layout.livetab_list_attention, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is detached and gets no parent layout parameters.
   */
  @NonNull
  public static LivetabListAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabListAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LivetabListAttentionBinding>inflateInternal(inflater, R.layout.livetab_list_attention, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout. The cast fails if the view belongs to a
   * different layout.
   */
  public static LivetabListAttentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivetabListAttentionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LivetabListAttentionBinding)bind(component, view, R.layout.livetab_list_attention);
  }
}
