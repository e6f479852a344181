/*
 * Gives typed access to the views of R.layout.live_activitiy_h5_pay: the root ConstraintLayout, a
 * WebView, a plain View and two included-layout bindings. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that same layout id, and the library then supplies
 * the concrete subclass. The bindable LoadingState sits in mState. getState reads it here, and the
 * subclass's setState forwards it to the included page-state binding.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.live.view.LoadingState;

public abstract class LiveActivitiyH5PayBinding extends ViewDataBinding {
  /**
   * Protected so the subclass's setState can write it. It stays null until setState is called.
   */
  @Bindable
  protected LoadingState mState;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LiveHeadHtmlActivitiyBinding head;

  @NonNull
  public final LivePageStateBinding pageState;

  @NonNull
  public final View preView;

  @NonNull
  public final WebView webDetail;

  protected LiveActivitiyH5PayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, LiveHeadHtmlActivitiyBinding head, LivePageStateBinding pageState,
      View preView, WebView webDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.head = head;
    // Marks the included header binding as contained in this one, so the subclass can run its
    // pending work from its own executeBindings.
    setContainedBinding(this.head);
    this.pageState = pageState;
    setContainedBinding(this.pageState);
    this.preView = preView;
    this.webDetail = webDetail;
  }

  /**
   * Implementations store the value, set its dirty bit, notify observers and request a rebind.
   * Null is accepted.
   */
  public abstract void setState(@Nullable LoadingState state);

  @Nullable
  public LoadingState getState() {
    return mState;
  }

  @NonNull
  public static LiveActivitiyH5PayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent, and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveActivitiyH5PayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root view
    // is not added to it.
    return ViewDataBinding.<LiveActivitiyH5PayBinding>inflateInternal(inflater, R.layout.live_activitiy_h5_pay, root, attachToRoot, component);
  }

  @NonNull
  public static LiveActivitiyH5PayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveActivitiyH5PayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveActivitiyH5PayBinding>inflateInternal(inflater, R.layout.live_activitiy_h5_pay, null, false, component);
  }

  public static LiveActivitiyH5PayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveActivitiyH5PayBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveActivitiyH5PayBinding)bind(component, view, R.layout.live_activitiy_h5_pay);
  }
}
