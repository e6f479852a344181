/*
 * Holds typed references to the nine views of the nickname dialog layout and offers static
 * factories that either inflate that layout or bind an existing view to it. Each factory without a
 * component argument forwards to its counterpart using the default component from DataBindingUtil.
 * The overloads that take a component hand the nickname dialog layout resource to ViewDataBinding,
 * which returns the concrete binding.
 */
package com.heytap.yolilivetab.databinding;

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

import com.heytap.yolilivetab.R;

public abstract class LivetabNicknameDialogBinding extends ViewDataBinding {

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView diceButton;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View verticalLine;

  /**
   * Views arrive by position from the subclass and are stored once in final fields, so these
   * references never change after construction. _localFieldCount tells the parent how many
   * observable fields it tracks.
   */
  protected LivetabNicknameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, ImageView clearButton, ImageView diceButton, EditText nicknameInput,
      TextView negativeButton, TextView positiveButton, TextView tipText, TextView titleText,
      View verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.clearButton = clearButton;
    this.diceButton = diceButton;
    this.nicknameInput = nicknameInput;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.tipText = tipText;
    this.titleText = titleText;
    this.verticalLine = verticalLine;
  }

  @NonNull
  public static LivetabNicknameDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabNicknameDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivetabNicknameDialogBinding>inflateInternal(inflater, R.layout.livetab_nickname_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LivetabNicknameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivetabNicknameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates a detached view without parent layout parameters.
    return ViewDataBinding.<LivetabNicknameDialogBinding>inflateInternal(inflater, R.layout.livetab_nickname_dialog, null, false, component);
  }

  public static LivetabNicknameDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivetabNicknameDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of the nickname dialog layout named by the resource ID passed
    // here.
    return (LivetabNicknameDialogBinding)bind(component, view, R.layout.livetab_nickname_dialog);
  }
}
