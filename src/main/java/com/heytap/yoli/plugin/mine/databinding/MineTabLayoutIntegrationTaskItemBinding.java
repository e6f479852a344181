/*
 * Gives typed access to the views of the mine_tab_layout_integration_task_item layout: name,
 * reward and title TextViews, a SimpleDraweeView icon and a NearButton action. It also exposes one
 * bindable TaskEntity variable, taskItem. The constructor fixes the views in final fields.
 * taskItem is read through getTaskItem and written only through the abstract setTaskItem, which a
 * subclass implements. The static inflate and bind overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those overloads then
 * inflate or wrap the layout through ViewDataBinding.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.integration.task.TaskEntity;
import com.heytap.yoli.plugin.mine.R;
import com.heytap.nearx.uikit.widget.NearButton;

public abstract class MineTabLayoutIntegrationTaskItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView rewardView;

  @NonNull
  public final SimpleDraweeView iconView;

  @NonNull
  public final NearButton actionButton;

  @NonNull
  public final TextView title;

  @Bindable
  protected TaskEntity taskItem;

  /**
   * Views arrive already found and cast by the subclass; _localFieldCount goes to ViewDataBinding
   * as the number of observed fields.
   */
  protected MineTabLayoutIntegrationTaskItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameView, TextView rewardView, SimpleDraweeView iconView,
      NearButton actionButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.rewardView = rewardView;
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.title = title;
  }

  /**
   * Abstract: how the value, including null, is stored and when views refresh is left to the
   * concrete subclass.
   */
  public abstract void setTaskItem(@Nullable TaskEntity taskItem);

  @Nullable
  public TaskEntity getTaskItem() {
    // Returns the last stored task, or null if none has been set.
    return taskItem;
  }

  @NonNull
  public static MineTabLayoutIntegrationTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineTabLayoutIntegrationTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is also added to root, as LayoutInflater does.
    return ViewDataBinding.<MineTabLayoutIntegrationTaskItemBinding>inflateInternal(inflater, R.layout.mine_tab_layout_integration_task_item, root, attachToRoot, component);
  }

  @NonNull
  public static MineTabLayoutIntegrationTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineTabLayoutIntegrationTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view is inflated detached, and its root layout params are not
    // resolved.
    return ViewDataBinding.<MineTabLayoutIntegrationTaskItemBinding>inflateInternal(inflater, R.layout.mine_tab_layout_integration_task_item, null, false, component);
  }

  public static MineTabLayoutIntegrationTaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineTabLayoutIntegrationTaskItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view without inflating; the cast relies on view being the root of this
    // layout.
    return (MineTabLayoutIntegrationTaskItemBinding)bind(component, view, R.layout.mine_tab_layout_integration_task_item);
  }
}
