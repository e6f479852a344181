/*
 * Declares the binding for the long_list_item_history layout. It exposes the row's image, root
 * container and title views as final fields and holds the SignContentEntity shown in the row. The
 * static inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or bind with
 * that layout id, and subclasses implement setViewModel to store the entity and schedule a rebind.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.core.R;

public abstract class LongListItemHistoryBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  /**
   * The subclass writes this in setViewModel together with a dirty bit, so assigning it directly
   * would not refresh the views.
   */
  @Bindable
  protected SignContentEntity viewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass may register; the view
   * arguments come from the subclass's mapped bindings array.
   */
  protected LongListItemHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView imageView, ConstraintLayout rootLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable SignContentEntity viewModel);

  @Nullable
  public SignContentEntity getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LongListItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses DataBindingUtil's default component and inflates with no parent,
    // so no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LongListItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LongListItemHistoryBinding>inflateInternal(inflater, R.layout.long_list_item_history, null, false, component);
  }

  @NonNull
  public static LongListItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LongListItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LongListItemHistoryBinding>inflateInternal(inflater, R.layout.long_list_item_history, root, attachToRoot, component);
  }

  public static LongListItemHistoryBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LongListItemHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LongListItemHistoryBinding)bind(component, view, R.layout.long_list_item_history);
  }
}
