/*
 * Declares the binding for the dialog_packet_open layout: final fields for nine of its views, plus
 * two bindable properties, a CreditsInfo and an int visibility, that the subclass turns into view
 * text and visibility. Callers set the properties through setMetaData and setVisibility, or by id
 * through setVariable, and read them back through the getters. The static inflate and bind
 * overloads create or attach the binding, with the no-component forms passing DataBindingUtil's
 * default component to the deprecated forms.
 */
package com.heytap.browser.video.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.taskcenter.awards.AwardsGuider;

public abstract class DialogPacketOpenBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView posterView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatButton openButton;

  @NonNull
  public final AppCompatTextView stateText;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  /**
   * Last CreditsInfo passed to setMetaData, and null until set; a null value makes the subclass
   * format its counts as 0.
   */
  @Bindable
  protected AwardsGuider.CreditsInfo mMetaData;

  /**
   * Last value passed to setVisibility, which holds 0 until set; 0 equals View.VISIBLE.
   */
  @Bindable
  protected int mVisibility;

  /**
   * The nine views come in declaration order, and the subclass chooses which mapping slot fills
   * each one.
   */
  protected DialogPacketOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView posterView, ConstraintLayout container, AppCompatTextView countText,
      AppCompatImageView deleteButton, AppCompatTextView desc, AppCompatButton openButton,
      AppCompatTextView stateText, AppCompatTextView textView3, AppCompatTextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posterView = posterView;
    this.container = container;
    this.countText = countText;
    this.deleteButton = deleteButton;
    this.desc = desc;
    this.openButton = openButton;
    this.stateText = stateText;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  /**
   * Setting this rewrites the text of countText and desc on the next rebind but does not change
   * visibility.
   */
  public abstract void setMetaData(@Nullable AwardsGuider.CreditsInfo metaData);

  @Nullable
  public AwardsGuider.CreditsInfo getMetaData() {
    return mMetaData;
  }

  /**
   * Applies to countText, desc, openButton, stateText, textView3, textView4 and one unnamed text
   * view. It does not apply to the root, container, posterView or deleteButton.
   */
  public abstract void setVisibility(int visibility);

  /**
   * Returns the stored value even before a rebind has applied it to the views.
   */
  public int getVisibility() {
    return mVisibility;
  }

  @NonNull
  public static DialogPacketOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPacketOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPacketOpenBinding>inflateInternal(inflater, R.layout.dialog_packet_open, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPacketOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPacketOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPacketOpenBinding>inflateInternal(inflater, R.layout.dialog_packet_open, null, false, component);
  }

  public static DialogPacketOpenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPacketOpenBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from dialog_packet_open instead of inflating a new one.
    return (DialogPacketOpenBinding)bind(component, view, R.layout.dialog_packet_open);
  }
}
