/*
 * Declares the typed view holder for activity_html_detail: header controls, a web view with two
 * progress indicators, and a nested comment-view binding. The class has no bindable variables, so
 * it only exposes views. Static inflate and bind methods obtain an instance from the layout
 * resource or an existing root view through ViewDataBinding.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.R;
import com.heytap.yoli.info.ui.EnhanceWebView;

public abstract class ActivityHtmlDetailBinding extends ViewDataBinding {
  /**
   * Filled from the view with id back; backImageButton below comes from back_img_btn.
   */
  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView backImageButton;

  /**
   * The layout's root view; the subclass clears its mapping tag after construction.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout htmlHeader;

  @NonNull
  public final ImageView htmlShare;

  /**
   * Filled from the view with id loading.
   */
  @NonNull
  public final NearCircleProgressBar loadingProgress;

  /**
   * Filled from the pocket_comment_view include, the only nested binding here.
   */
  @NonNull
  public final PocketCommentViewBinding commentView;

  @NonNull
  public final View preView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topLine;

  @NonNull
  public final EnhanceWebView webDetail;

  /**
   * The subclass passes views already cast from its binding slots, so the parameter order here
   * must match its super call.
   */
  protected ActivityHtmlDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLayout, ImageView backImageButton, ConstraintLayout rootLayout,
      LinearLayout htmlHeader, ImageView htmlShare, NearCircleProgressBar loadingProgress,
      PocketCommentViewBinding commentView, View preView, ProgressBar progressBar, TextView title,
      View topLine, EnhanceWebView webDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.backImageButton = backImageButton;
    this.rootLayout = rootLayout;
    this.htmlHeader = htmlHeader;
    this.htmlShare = htmlShare;
    this.loadingProgress = loadingProgress;
    this.commentView = commentView;
    // Registering commentView lets this binding forward invalidation, pending checks and execution
    // to it.
    setContainedBinding(this.commentView);
    this.preView = preView;
    this.progressBar = progressBar;
    this.title = title;
    this.topLine = topLine;
    this.webDetail = webDetail;
  }

  @NonNull
  public static ActivityHtmlDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtmlDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the root is returned
    // unattached.
    return ViewDataBinding.<ActivityHtmlDetailBinding>inflateInternal(inflater, R.layout.activity_html_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtmlDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtmlDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached anywhere.
    return ViewDataBinding.<ActivityHtmlDetailBinding>inflateInternal(inflater, R.layout.activity_html_detail, null, false, component);
  }

  public static ActivityHtmlDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtmlDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_html_detail layout; the result is cast to this
    // type.
    return (ActivityHtmlDetailBinding)bind(component, view, R.layout.activity_html_detail);
  }
}
