/*
 * Declares the binding for the live_head_html_activitiy layout, with no bindable variables. The
 * constructor sets six view references once: two LinearLayout containers, a ConstraintLayout
 * header, a progress bar, a title and a plain View divider. The static inflate overloads create
 * the layout, optionally under a parent, and the bind overloads wrap an existing root. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * sibling, which calls ViewDataBinding with R.layout.live_head_html_activitiy and casts the
 * result.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

public abstract class LiveHeadHtmlActivitiyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * A subclass supplies the views in this parameter order; the constructor only stores them.
   */
  protected LiveHeadHtmlActivitiyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerContainer, ConstraintLayout headerLayout, LinearLayout contentContainer,
      ProgressBar progressBar, TextView title, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
    this.headerLayout = headerLayout;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
    this.title = title;
    this.divider = divider;
  }

  @NonNull
  public static LiveHeadHtmlActivitiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveHeadHtmlActivitiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveHeadHtmlActivitiyBinding>inflateInternal(inflater, R.layout.live_head_html_activitiy, root, attachToRoot, component);
  }

  @NonNull
  public static LiveHeadHtmlActivitiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveHeadHtmlActivitiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached.
    return ViewDataBinding.<LiveHeadHtmlActivitiyBinding>inflateInternal(inflater, R.layout.live_head_html_activitiy, null, false, component);
  }

  public static LiveHeadHtmlActivitiyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveHeadHtmlActivitiyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout instead of inflating a new
    // one.
    return (LiveHeadHtmlActivitiyBinding)bind(component, view, R.layout.live_head_html_activitiy);
  }
}
