/*
 * Declares the binding for a report screen layout: an edit text, a circular progress bar, eight
 * included report item bindings, a root layout, a title text and an included standard title
 * layout. Five bindable values are kept in protected fields: a title name, a report list, a check
 * callback, an input-editable flag and a loading flag. Subclasses fill these through the abstract
 * setters, and the getters return the stored values. Static inflate and bind factories create or
 * attach the binding, using the default data binding component when none is given.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.maintab.model.ReportList;
import com.heytap.yoli.maintab.ui.ReportCheckListener;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final NearCircleProgressBar progressBar;

  @NonNull
  public final ReportItemBinding reportItem1;

  @NonNull
  public final ReportItemBinding reportItem2;

  @NonNull
  public final ReportItemBinding reportItem3;

  @NonNull
  public final ReportItemBinding reportItem4;

  @NonNull
  public final ReportItemBinding reportItem5;

  @NonNull
  public final ReportItemBinding reportItem6;

  @NonNull
  public final ReportItemBinding reportItem7;

  @NonNull
  public final ReportItemBinding reportItem8;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StandardTitleLayoutBinding standardTitleLayout;

  /**
   * The fields for title name, report list, check callback and the input flag carry no m prefix,
   * while the loading flag is mIsLoading; the getters read them by these exact names.
   */
  @Bindable
  protected String titleName;

  @Bindable
  protected ReportList reportList;

  @Bindable
  protected ReportCheckListener checkCallback;

  /**
   * Primitive flags: inputEditable and mIsLoading are false until their setters store another
   * value.
   */
  @Bindable
  protected boolean inputEditable;

  @Bindable
  protected boolean mIsLoading;

  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, NearCircleProgressBar progressBar, ReportItemBinding reportItem1,
      ReportItemBinding reportItem2, ReportItemBinding reportItem3, ReportItemBinding reportItem4,
      ReportItemBinding reportItem5, ReportItemBinding reportItem6, ReportItemBinding reportItem7,
      ReportItemBinding reportItem8, RelativeLayout rootLayout, TextView titleText,
      StandardTitleLayoutBinding standardTitleLayout) {
    // The subclass passes the local field count, which sets how many observable fields the base
    // class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.progressBar = progressBar;
    this.reportItem1 = reportItem1;
    // Each of the nine included bindings, the eight report items and the standard title layout, is
    // registered as a child so it shares this binding's lifecycle and rebinding; the plain views
    // need no registration.
    setContainedBinding(this.reportItem1);
    this.reportItem2 = reportItem2;
    setContainedBinding(this.reportItem2);
    this.reportItem3 = reportItem3;
    setContainedBinding(this.reportItem3);
    this.reportItem4 = reportItem4;
    setContainedBinding(this.reportItem4);
    this.reportItem5 = reportItem5;
    setContainedBinding(this.reportItem5);
    this.reportItem6 = reportItem6;
    setContainedBinding(this.reportItem6);
    this.reportItem7 = reportItem7;
    setContainedBinding(this.reportItem7);
    this.reportItem8 = reportItem8;
    setContainedBinding(this.reportItem8);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.standardTitleLayout = standardTitleLayout;
    setContainedBinding(this.standardTitleLayout);
  }

  /**
   * The value only reaches the views through a subclass, which stores it and decides which views
   * to update.
   */
  public abstract void setTitleName(@Nullable String TitleName);

  @Nullable
  public String getTitleName() {
    return titleName;
  }

  public abstract void setReportList(@Nullable ReportList ReportList);

  @Nullable
  public ReportList getReportList() {
    return reportList;
  }

  public abstract void setCheckCallback(@Nullable ReportCheckListener CheckCallback);

  @Nullable
  public ReportCheckListener getCheckCallback() {
    return checkCallback;
  }

  public abstract void setInputEditable(boolean InputEditable);

  /**
   * Returns false until a setter has stored true.
   */
  public boolean getInputEditable() {
    return inputEditable;
  }

  public abstract void setIsLoading(boolean IsLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so any custom component set through DataBindingUtil is
    // applied here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates activity_report under root; when attachToRoot is false, root only supplies layout
    // parameters.
    return (ActivityReportBinding)ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.activity_report, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout is inflated detached and without parent layout parameters.
    return (ActivityReportBinding)ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.activity_report, null, false, bindingComponent);
  }

  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Attaches a binding to a view that already holds activity_report instead of inflating a new
    // copy.
    return (ActivityReportBinding)bind(bindingComponent, view, com.heytap.yoli.R.layout.activity_report);
  }
}
