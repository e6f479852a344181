/*
 * Binding for the livetab_item_follow_living layout that exposes its follow-list RecyclerView and
 * holds no variables. The inflate and bind overloads end in ViewDataBinding calls keyed by that
 * layout id. The overloads without a component pass the default from DataBindingUtil.
 */
package com.heytap.yolilivetab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yolilivetab.R;

public abstract class LivetabItemFollowLivingBinding extends ViewDataBinding {
  /**
   * The binding sets nothing on this list, so any adapter or layout manager must be attached by
   * the code that holds the binding.
   */
  @NonNull
  public final RecyclerView rvFollowList;

  protected LivetabItemFollowLivingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvFollowList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFollowList = rvFollowList;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static LivetabItemFollowLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabItemFollowLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivetabItemFollowLivingBinding>inflateInternal(inflater, R.layout.livetab_item_follow_living, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves the view unattached.
   */
  @NonNull
  public static LivetabItemFollowLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabItemFollowLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LivetabItemFollowLivingBinding>inflateInternal(inflater, R.layout.livetab_item_follow_living, null, false, component);
  }

  /**
   * The view must have been inflated from livetab_item_follow_living.
   */
  public static LivetabItemFollowLivingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivetabItemFollowLivingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LivetabItemFollowLivingBinding)bind(component, view, R.layout.livetab_item_follow_living);
  }
}
