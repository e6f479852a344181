/*
 * Declares the typed binding for R.layout.app_category_option_child. Its only view reference is a
 * RadioButton, and its one bindable variable is a CategoryOptionItemViewModel set through an
 * abstract setter. The inflate and bind factories create or attach the concrete binding for that
 * layout. The forms without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.category.CategoryOptionItemViewModel;

public abstract class AppCategoryOptionChildBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton optionButton;

  /**
   * Changed only through setViewModel, which is what triggers the rebind; getViewModel just
   * returns the field.
   */
  @Bindable
  protected CategoryOptionItemViewModel viewModel;

  /**
   * In AppCategoryOptionChildBindingImpl, this RadioButton is read from slot 0 of the bindings
   * array, the only slot.
   */
  protected AppCategoryOptionChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton optionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionButton = optionButton;
  }

  public abstract void setViewModel(@Nullable CategoryOptionItemViewModel viewModel);

  @Nullable
  public CategoryOptionItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AppCategoryOptionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overload that uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppCategoryOptionChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppCategoryOptionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AppCategoryOptionChildBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_category_option_child, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppCategoryOptionChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (AppCategoryOptionChildBinding)ViewDataBinding.<AppCategoryOptionChildBinding>inflateInternal(inflater, R.layout.app_category_option_child, null, false, component);
  }

  public static AppCategoryOptionChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppCategoryOptionChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for R.layout.app_category_option_child from an existing view.
    return (AppCategoryOptionChildBinding)bind(component, view, R.layout.app_category_option_child);
  }
}
