/*
 * Declares the binding for a local video info dialog: title and value text views, start and end
 * guidelines, a header, five row containers, eight labels and a footer with an action text. It
 * declares no bindable variables, so it only gives typed access to views. Every static factory
 * passes R.layout.local_video_dialog_local_video_info to the ViewDataBinding helpers and casts the
 * result to this type. A subclass supplies the views in the exact order of the constructor
 * parameters.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.R;

public abstract class LocalVideoDialogLocalVideoInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * The two Guideline fields come from ConstraintLayout and are referenced in place by their full
   * class name.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline startGuideline;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline endGuideline;

  @NonNull
  public final TextView headerText;

  /**
   * The five row fields are ConstraintLayouts; their order is fixed only by the constructor
   * parameter order.
   */
  @NonNull
  public final ConstraintLayout firstRow;

  @NonNull
  public final ConstraintLayout secondRow;

  @NonNull
  public final ConstraintLayout thirdRow;

  @NonNull
  public final ConstraintLayout fourthRow;

  @NonNull
  public final ConstraintLayout fifthRow;

  /**
   * Eight label fields, one more than the seven TextViews before actionText minus the header, so
   * labels and rows do not pair one to one.
   */
  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Twenty view parameters, assigned in this order; many share a type, so a caller that swaps two
   * TextViews or two rows still compiles but binds the wrong views.
   */
  protected LocalVideoDialogLocalVideoInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView valueText,
      androidx.constraintlayout.widget.Guideline startGuideline,
      androidx.constraintlayout.widget.Guideline endGuideline, TextView headerText,
      ConstraintLayout firstRow, ConstraintLayout secondRow, ConstraintLayout thirdRow,
      ConstraintLayout fourthRow, ConstraintLayout fifthRow, TextView firstLabel,
      TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel,
      TextView sixthLabel, TextView seventhLabel, TextView eighthLabel, TextView actionText,
      ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.headerText = headerText;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.actionText = actionText;
    this.footerLayout = footerLayout;
  }

  /**
   * Uses the default binding component, so callers need not supply one.
   */
  @NonNull
  public static LocalVideoDialogLocalVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoDialogLocalVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params; the caller adds the root to
    // the dialog itself.
    return ViewDataBinding.<LocalVideoDialogLocalVideoInfoBinding>inflateInternal(inflater, R.layout.local_video_dialog_local_video_info, root, attachToRoot, component);
  }

  @NonNull
  public static LocalVideoDialogLocalVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoDialogLocalVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, a common choice for dialog content that the dialog attaches later.
    return ViewDataBinding.<LocalVideoDialogLocalVideoInfoBinding>inflateInternal(inflater, R.layout.local_video_dialog_local_video_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LocalVideoDialogLocalVideoInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalVideoDialogLocalVideoInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the matching binding class; the cast holds only for views from this
    // layout.
    return (LocalVideoDialogLocalVideoInfoBinding)bind(component, view, R.layout.local_video_dialog_local_video_info);
  }
}
