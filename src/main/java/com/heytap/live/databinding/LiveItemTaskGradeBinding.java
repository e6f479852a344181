/*
 * Declares the view handles for the task grade card: a card root holding three text views and a
 * horizontal progress bar. It also provides static factories for the live_item_task_grade layout.
 * The class exposes no bindable values or setters, so these views are reached only through its
 * public final fields after inflate or bindView.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.live.view.cardview.CustomCardView;
import com.heytap.nearx.uikit.widget.progress.NearHorizontalProgressBar;

public abstract class LiveItemTaskGradeBinding extends ViewDataBinding {
  @NonNull
  public final CustomCardView gradeCard;

  @NonNull
  public final TextView empiricalText;

  @NonNull
  public final TextView gradeText;

  @NonNull
  public final NearHorizontalProgressBar progressBar;

  @NonNull
  public final TextView privilegesText;

  /**
   * _localFieldCount is passed on to ViewDataBinding, and the views are stored exactly as given.
   */
  protected LiveItemTaskGradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomCardView gradeCard, TextView empiricalText, TextView gradeText,
      NearHorizontalProgressBar progressBar, TextView privilegesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeCard = gradeCard;
    this.empiricalText = empiricalText;
    this.gradeText = gradeText;
    this.progressBar = progressBar;
    this.privilegesText = privilegesText;
  }

  @NonNull
  public static LiveItemTaskGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in for the component argument. The call otherwise behaves like
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveItemTaskGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters and the caller adds the
    // returned view itself.
    return ViewDataBinding.<LiveItemTaskGradeBinding>inflateInternal(inflater, R.layout.live_item_task_grade, root, attachToRoot, component);
  }

  @NonNull
  public static LiveItemTaskGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveItemTaskGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root stays detached until a caller
    // adds it.
    return ViewDataBinding.<LiveItemTaskGradeBinding>inflateInternal(inflater, R.layout.live_item_task_grade, null, false, component);
  }

  public static LiveItemTaskGradeBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveItemTaskGradeBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind looks up or creates the binding for an already inflated view, which must come from this
    // same layout.
    return (LiveItemTaskGradeBinding)bind(component, view, R.layout.live_item_task_grade);
  }
}
