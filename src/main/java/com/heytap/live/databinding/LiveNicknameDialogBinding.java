/*
 * Declares typed references to the nine views of the live_nickname_dialog layout, plus static
 * factories that inflate that layout or attach to a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with that layout id. The variants without a
 * component pass DataBindingUtil.getDefaultComponent(). The view fields are final and are set once
 * by the protected constructor, which a concrete subclass calls with the views it has looked up.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

public abstract class LiveNicknameDialogBinding extends ViewDataBinding {
  @NonNull
  public final View etBottomline;

  @NonNull
  public final ImageView nicknameClear;

  @NonNull
  public final ImageView nicknameDice;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final TextView nicknameNeg;

  @NonNull
  public final TextView nicknamePos;

  @NonNull
  public final TextView nicknameTip;

  @NonNull
  public final TextView nicknameTitle;

  @NonNull
  public final View verticalLine;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Subclasses pass the number of observed
   * local fields they track.
   */
  protected LiveNicknameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View etBottomline, ImageView nicknameClear, ImageView nicknameDice, EditText nicknameInput,
      TextView nicknameNeg, TextView nicknamePos, TextView nicknameTip, TextView nicknameTitle,
      View verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBottomline = etBottomline;
    this.nicknameClear = nicknameClear;
    this.nicknameDice = nicknameDice;
    this.nicknameInput = nicknameInput;
    this.nicknameNeg = nicknameNeg;
    this.nicknamePos = nicknamePos;
    this.nicknameTip = nicknameTip;
    this.nicknameTitle = nicknameTitle;
    this.verticalLine = verticalLine;
  }

  /**
   * attachToRoot follows LayoutInflater: true adds the inflated tree to root, while false only
   * uses root to build layout params.
   */
  @NonNull
  public static LiveNicknameDialogBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveNicknameDialogBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveNicknameDialogBinding>inflateInternal(inflater, R.layout.live_nickname_dialog, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the root's layout_ attributes have no parent to resolve
   * against. Use inflateWithParent when those attributes matter.
   */
  @NonNull
  public static LiveNicknameDialogBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveNicknameDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveNicknameDialogBinding>inflateInternal(inflater, R.layout.live_nickname_dialog, null, false, component);
  }

  public static LiveNicknameDialogBinding bindDefault(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveNicknameDialogBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The result of bind is cast to this type, so view must be the root of a tree inflated from
    // live_nickname_dialog.
    return (LiveNicknameDialogBinding)bind(component, view, R.layout.live_nickname_dialog);
  }
}
