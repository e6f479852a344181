/*
 * Declares the view handles of the live_activity_forget_pwd layout as final fields, along with the
 * static factories that produce a binding for it. The constructor only stores the views it is
 * handed, which LiveActivityForgetPwdBindingImpl supplies after mapping the layout. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout's resource id. Both bind
 * overloads pass through the tag check in DataBinderMapperImpl.
 */
package com.heytap.live.plugin.youthmode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.plugin.youthmode.databinding.LiveMineHeaderBinding;

public abstract class LiveActivityForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEnter;

  @NonNull
  public final EditText edVarietyCodeNum;

  /**
   * The included header layout is exposed as its own binding rather than as a plain view.
   */
  @NonNull
  public final LiveMineHeaderBinding header;

  @NonNull
  public final ImageView ivClearEd;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvVC;

  @NonNull
  public final TextView tvGetVarietyCodeBtn;

  /**
   * _localFieldCount is the number of observed local fields; the Impl passes 1, for the header.
   */
  protected LiveActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEnter, EditText edVarietyCodeNum, LiveMineHeaderBinding header, ImageView ivClearEd,
      TextView tvExplain, TextView tvPhoneName, TextView tvPhoneNum,
      TextView tvVC, TextView tvGetVarietyCodeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnter = btnEnter;
    this.edVarietyCodeNum = edVarietyCodeNum;
    this.header = header;
    // Registers the header as a contained binding of this one, so the header's updates are driven
    // through this parent.
    setContainedBinding(this.header);
    this.ivClearEd = ivClearEd;
    this.tvExplain = tvExplain;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneNum = tvPhoneNum;
    this.tvVC = tvVC;
    this.tvGetVarietyCodeBtn = tvGetVarietyCodeBtn;
  }

  @NonNull
  public static LiveActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveActivityForgetPwdBinding>inflateInternal(inflater, R.layout.live_activity_forget_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static LiveActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the root gets no layout params
    // from a parent.
    return ViewDataBinding.<LiveActivityForgetPwdBinding>inflateInternal(inflater, R.layout.live_activity_forget_pwd, null, false, component);
  }

  public static LiveActivityForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveActivityForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is tagged "layout/live_activity_forget_pwd_0"; any other
    // tag makes DataBinderMapperImpl throw.
    return (LiveActivityForgetPwdBinding)bind(component, view, R.layout.live_activity_forget_pwd);
  }
}
