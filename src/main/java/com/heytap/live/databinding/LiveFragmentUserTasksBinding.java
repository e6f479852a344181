/*
 * Declares the binding for the live_fragment_user_tasks layout. It holds an image view, a title
 * text view and a RecyclerViewWithTopLineKt list, and has no bindable variables. Static inflate
 * and bind overloads either inflate the layout or wrap an existing root view. Those without a
 * component argument forward DataBindingUtil.getDefaultComponent() to the deprecated overloads,
 * which call ViewDataBinding with the layout id and cast the result.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt;

public abstract class LiveFragmentUserTasksBinding extends ViewDataBinding {
  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final RecyclerViewWithTopLineKt taskList;

  /**
   * The three views are stored once here and never replaced, so callers can keep the references
   * for the binding's lifetime.
   */
  protected LiveFragmentUserTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView taskIcon, TextView taskTitle, RecyclerViewWithTopLineKt taskList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taskIcon = taskIcon;
    this.taskTitle = taskTitle;
    this.taskList = taskList;
  }

  @NonNull
  public static LiveFragmentUserTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveFragmentUserTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the inflated view stays detached and root only supplies layout
    // parameters.
    return ViewDataBinding.<LiveFragmentUserTasksBinding>inflateInternal(inflater, R.layout.live_fragment_user_tasks, root, attachToRoot, component);
  }

  @NonNull
  public static LiveFragmentUserTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveFragmentUserTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveFragmentUserTasksBinding>inflateInternal(inflater, R.layout.live_fragment_user_tasks, null, false, component);
  }

  public static LiveFragmentUserTasksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveFragmentUserTasksBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from live_fragment_user_tasks instead of inflating it again.
    return (LiveFragmentUserTasksBinding)bind(component, view, R.layout.live_fragment_user_tasks);
  }
}
