/*
 * Binding for the livetab_item_follow_empty layout that exposes its one text view and holds no
 * variables. The inflate and bind overloads all end in ViewDataBinding calls keyed by that layout
 * id. The overloads without a component fill in the default from DataBindingUtil.
 */
package com.heytap.yolilivetab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yolilivetab.R;

public abstract class LivetabItemFollowEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  /**
   * emptyView is the text view found in the inflated tree; there are no bindable values to pass in
   * here.
   */
  protected LivetabItemFollowEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static LivetabItemFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabItemFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivetabItemFollowEmptyBinding>inflateInternal(inflater, R.layout.livetab_item_follow_empty, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is left unattached.
   */
  @NonNull
  public static LivetabItemFollowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabItemFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LivetabItemFollowEmptyBinding>inflateInternal(inflater, R.layout.livetab_item_follow_empty, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from this layout.
   */
  public static LivetabItemFollowEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivetabItemFollowEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (LivetabItemFollowEmptyBinding)bind(component, view, R.layout.livetab_item_follow_empty);
  }
}
