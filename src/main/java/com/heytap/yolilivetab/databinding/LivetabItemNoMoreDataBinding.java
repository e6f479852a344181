/*
 * Holds a typed reference to the single text view of the no-more-data list item layout and offers
 * static factories to inflate that layout or attach to an existing root. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those hand the layout resource to the library to build the concrete subclass.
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

public abstract class LivetabItemNoMoreDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView noMoreMessage;

  /**
   * The text view is also the layout's root, since the concrete subclass passes bindings slot 0
   * for it.
   */
  protected LivetabItemNoMoreDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView noMoreMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noMoreMessage = noMoreMessage;
  }

  @NonNull
  public static LivetabItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivetabItemNoMoreDataBinding>inflateInternal(inflater, R.layout.livetab_item_no_more_data, root, attachToRoot, component);
  }

  @NonNull
  public static LivetabItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LivetabItemNoMoreDataBinding>inflateInternal(inflater, R.layout.livetab_item_no_more_data, null, false, component);
  }

  /**
   * The view must be the root of a view inflated from this layout; the library's result is cast to
   * this type.
   */
  public static LivetabItemNoMoreDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivetabItemNoMoreDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (LivetabItemNoMoreDataBinding)bind(component, view, R.layout.livetab_item_no_more_data);
  }
}
