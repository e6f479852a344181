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

/**
 * Typed view holder for live_activity_forget_pwd; each field is final and set once in the
 * constructor.
 */
public abstract class LiveActivityForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button enterButton;

  @NonNull
  public final EditText varietyCodeInput;

  @NonNull
  public final LiveMineHeaderBinding header;

  @NonNull
  public final ImageView clearEditIcon;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final TextView phoneNameText;

  @NonNull
  public final TextView phoneNumText;

  @NonNull
  public final TextView varietyCodeLabel;

  @NonNull
  public final TextView getVarietyCodeText;

  protected LiveActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button enterButton, EditText varietyCodeInput, LiveMineHeaderBinding header, ImageView clearEditIcon,
      TextView explainText, TextView phoneNameText, TextView phoneNumText,
      TextView varietyCodeLabel, TextView getVarietyCodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterButton = enterButton;
    this.varietyCodeInput = varietyCodeInput;
    this.header = header;
    // Links the header binding to this one so rebind requests from the header are routed through
    // this binding.
    setContainedBinding(this.header);
    this.clearEditIcon = clearEditIcon;
    this.explainText = explainText;
    this.phoneNameText = phoneNameText;
    this.phoneNumText = phoneNumText;
    this.varietyCodeLabel = varietyCodeLabel;
    this.getVarietyCodeText = getVarietyCodeText;
  }

  @NonNull
  public static LiveActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the inflated view is added to root.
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
    // Inflates with no parent, so the root element's layout_ attributes are not resolved against a
    // container.
    return ViewDataBinding.<LiveActivityForgetPwdBinding>inflateInternal(inflater, R.layout.live_activity_forget_pwd, null, false, component);
  }

  public static LiveActivityForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveActivityForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must carry this layout's tag, or the mapper throws instead of returning a binding.
    return (LiveActivityForgetPwdBinding)bind(component, view, R.layout.live_activity_forget_pwd);
  }
}
