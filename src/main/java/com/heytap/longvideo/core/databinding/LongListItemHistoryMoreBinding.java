/*
 * Declares the binding for the long_list_item_history_more layout, a row that holds only a
 * SignContentEntity and exposes no view fields. The forms without a component pass
 * DataBindingUtil's default component on, and every overload resolves to
 * ViewDataBinding.inflateInternal or bind with that layout id.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.core.R;

public abstract class LongListItemHistoryMoreBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setViewModel along with a dirty bit; getViewModel returns the last value
   * set, or null before any set.
   */
  @Bindable
  protected SignContentEntity viewModel;

  protected LongListItemHistoryMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No views are passed up, so the subclass keeps its own private references to the root and
    // title views.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SignContentEntity viewModel);

  @Nullable
  public SignContentEntity getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LongListItemHistoryMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LongListItemHistoryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<LongListItemHistoryMoreBinding>inflateInternal(inflater, R.layout.long_list_item_history_more, null, false, component);
  }

  @NonNull
  public static LongListItemHistoryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LongListItemHistoryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<LongListItemHistoryMoreBinding>inflateInternal(inflater, R.layout.long_list_item_history_more, root, attachToRoot, component);
  }

  public static LongListItemHistoryMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LongListItemHistoryMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LongListItemHistoryMoreBinding)bind(component, view, R.layout.long_list_item_history_more);
  }
}
