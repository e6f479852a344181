/*
 * Abstract data binding base for the item_no_more_data layout, whose static helpers all inflate or
 * bind that one layout. The overloads without a component pass DataBindingUtil's default component
 * to the deprecated overloads that take one.
 */
package com.heytap.browser.video.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNoMoreDataBinding extends ViewDataBinding {
  protected ItemNoMoreDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so that the generated binding uses any globally set
    // DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNoMoreDataBinding>inflateInternal(inflater, R.layout.item_no_more_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // hierarchy.
    return ViewDataBinding.<ItemNoMoreDataBinding>inflateInternal(inflater, R.layout.item_no_more_data, null, false, component);
  }

  public static ItemNoMoreDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoMoreDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against item_no_more_data; the cast relies on the mapper returning a
    // binding of this type for that layout.
    return (ItemNoMoreDataBinding)bind(component, view, R.layout.item_no_more_data);
  }
}
