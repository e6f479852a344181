/*
 * Gives typed access to the views of the set-password layout and offers two ways to get it: the
 * inflate overloads build a new view tree from R.layout.activity_set_pwd, and bind attaches to a
 * tree that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take an Object. Those
 * in turn call inflateInternal or the base bind. The constructor stores the four view references
 * and registers the nested header binding as a contained binding of this one.
 */
package com.heytap.yoli.plugin.youthmode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.databinding.MineHeaderBinding;
import com.heytap.yoli.plugin.youthmode.R;
import com.heytap.yoli.youth_mode.view.PassWordView;

public abstract class ActivitySetPwdBinding extends ViewDataBinding {
  @NonNull
  public final TextView forgetPwd;

  @NonNull
  public final MineHeaderBinding mineHeader;

  @NonNull
  public final PassWordView passWordView;

  @NonNull
  public final TextView title;

  protected ActivitySetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView forgetPwd, MineHeaderBinding mineHeader, PassWordView passWordView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgetPwd = forgetPwd;
    this.mineHeader = mineHeader;
    // Registering the included header as a contained binding routes its rebind requests through
    // this binding, so the header is rebound in the same passes as its parent.
    setContainedBinding(this.mineHeader);
    this.passWordView = passWordView;
    this.title = title;
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root only matters when it is non-null: it supplies layout params, and with attachToRoot
    // true it also becomes the parent of the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetPwdBinding>inflateInternal(inflater, R.layout.activity_set_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivitySetPwdBinding>inflateInternal(inflater, R.layout.activity_set_pwd, null, false, component);
  }

  public static ActivitySetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_set_pwd layout, because the
    // base bind picks the binding by that layout id.
    return (ActivitySetPwdBinding)bind(component, view, R.layout.activity_set_pwd);
  }
}
