/*
 * Declares the typed binding for R.layout.app_category_item. It holds final references to a cover
 * image and to title and subtitle text views, plus one bindable CategoryItemViewModel whose setter
 * a subclass supplies. The inflate methods go through ViewDataBinding.inflateInternal with that
 * layout, and bind wraps an existing view. The short forms fill in
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated forms.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.category.CategoryItemViewModel;

public abstract class AppCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Written only through setViewModel in a subclass. getViewModel returns whatever was last
   * stored, or null before any call.
   */
  @Bindable
  protected CategoryItemViewModel viewModel;

  /**
   * Each view reference is fixed at construction and never reassigned.
   */
  protected AppCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView coverImage, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable CategoryItemViewModel viewModel);

  @Nullable
  public CategoryItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AppCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root, if given,
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AppCategoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_category_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and no attachment.
    return (AppCategoryItemBinding)ViewDataBinding.<AppCategoryItemBinding>inflateInternal(inflater, R.layout.app_category_item, null, false, component);
  }

  public static AppCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes R.layout.app_category_item so the protected bind builds the binding for that layout,
    // and the cast narrows the result to this type.
    return (AppCategoryItemBinding)bind(component, view, R.layout.app_category_item);
  }
}
