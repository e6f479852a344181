/*
 * Gives typed access to the views of the mine_tab_layout_integration_task_head_item layout: a root
 * ConstraintLayout and two TextViews, held in final fields that the constructor sets once. The
 * static inflate methods build the layout through ViewDataBinding.inflateInternal, and bind wraps
 * a view that is already inflated. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() on to the matching overload that takes one. The class is
 * abstract, so every instance is a subclass that supplies the three views.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.mine.R;

public abstract class MineTabLayoutIntegrationTaskHeadItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView titleRuleView;

  /**
   * Subclasses pass in the views they found in the inflated tree, and _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected MineTabLayoutIntegrationTaskHeadItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TextView titleView,
      TextView titleRuleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.titleRuleView = titleRuleView;
  }

  @NonNull
  public static MineTabLayoutIntegrationTaskHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineTabLayoutIntegrationTaskHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineTabLayoutIntegrationTaskHeadItemBinding>inflateInternal(inflater, R.layout.mine_tab_layout_integration_task_head_item, root, attachToRoot, component);
  }

  @NonNull
  public static MineTabLayoutIntegrationTaskHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineTabLayoutIntegrationTaskHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the layout is inflated detached, so the root's XML layout params are not
    // resolved against any parent.
    return ViewDataBinding.<MineTabLayoutIntegrationTaskHeadItemBinding>inflateInternal(inflater, R.layout.mine_tab_layout_integration_task_head_item, null, false, component);
  }

  public static MineTabLayoutIntegrationTaskHeadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineTabLayoutIntegrationTaskHeadItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Nothing is inflated here; view must be the root of an inflated instance of this layout for
    // the cast to hold.
    return (MineTabLayoutIntegrationTaskHeadItemBinding)bind(component, view, R.layout.mine_tab_layout_integration_task_head_item);
  }
}
