/*
 * Declares the typed view holder for the live_item_task_integration layout. It keeps one final
 * reference per child view: an icon, a title, a description and two NearButtons. Its static
 * inflate and bindView factories all end in ViewDataBinding.inflateInternal or bind with that
 * layout id, and those return the generated subclass, which fills the fields through the protected
 * constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so they act like the deprecated ones called with the
 * app-wide default.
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
import com.heytap.nearx.uikit.widget.NearButton;

public abstract class LiveItemTaskIntegrationBinding extends ViewDataBinding {
  @NonNull
  public final TextView taskDesc;

  @NonNull
  public final NearButton taskDone;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final NearButton taskTodo;

  /**
   * Only the generated subclass calls this, passing views it already found in the inflated tree.
   * _localFieldCount is the number of observable fields that subclass tracks.
   */
  protected LiveItemTaskIntegrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView taskDesc, NearButton taskDone, ImageView taskIcon, TextView taskTitle,
      NearButton taskTodo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taskDesc = taskDesc;
    this.taskDone = taskDone;
    this.taskIcon = taskIcon;
    this.taskTitle = taskTitle;
    this.taskTodo = taskTodo;
  }

  @NonNull
  public static LiveItemTaskIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the four-argument overload with the default component. With attachToRoot true the
    // new view is added to root; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveItemTaskIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveItemTaskIntegrationBinding>inflateInternal(inflater, R.layout.live_item_task_integration, root, attachToRoot, component);
  }

  @NonNull
  public static LiveItemTaskIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveItemTaskIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and gets
    // no parent layout params.
    return ViewDataBinding.<LiveItemTaskIntegrationBinding>inflateInternal(inflater, R.layout.live_item_task_integration, null, false, component);
  }

  public static LiveItemTaskIntegrationBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveItemTaskIntegrationBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a live_item_task_integration layout, since bind picks the binding
    // class from that layout id.
    return (LiveItemTaskIntegrationBinding)bind(component, view, R.layout.live_item_task_integration);
  }
}
