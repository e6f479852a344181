/*
 * Gives typed access to the two TextViews of the dialog layout, tvContent and tvDesoteMe, plus
 * inflate and bind factories. All the factories resolve to R.layout.live_activity_dialog, and the
 * library picks the concrete subclass for that layout id. No bindable variable is declared, so the
 * class only does view lookup.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

public abstract class LiveActivityDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesoteMe;

  /**
   * The local field count comes from the subclass; both views arrive already found in the layout.
   */
  protected LiveActivityDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvDesoteMe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvDesoteMe = tvDesoteMe;
  }

  @NonNull
  public static LiveActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only gives layout parameters and the new view is not added.
    return ViewDataBinding.<LiveActivityDialogBinding>inflateInternal(inflater, R.layout.live_activity_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LiveActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveActivityDialogBinding>inflateInternal(inflater, R.layout.live_activity_dialog, null, false, component);
  }

  public static LiveActivityDialogBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveActivityDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's layout tag mapping to this binding class.
    return (LiveActivityDialogBinding)bind(component, view, R.layout.live_activity_dialog);
  }
}
