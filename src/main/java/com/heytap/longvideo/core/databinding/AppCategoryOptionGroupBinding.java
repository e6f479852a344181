/*
 * Typed binding for the category option group layout, exposing its five views as final fields and
 * holding five bindable variables: view model, group position, child item list, adapter and group
 * name. Callers get an instance through the static bind or inflate methods, which use the data
 * binding library's default component and cast to this type. They then supply data through the
 * abstract setters, whose implementation schedules a rebind that pushes the values into the views.
 * The getters return only what the last setter stored, so each reads null until its value is set.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.common.base.ChildItem;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.category.CategoryViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class AppCategoryOptionGroupBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  @Bindable
  protected CategoryViewModel viewModel;

  @Bindable
  protected Integer groupPosition;

  @Bindable
  protected ObservableList<ChildItem> childObservableList;

  @Bindable
  protected BindingRecyclerViewAdapter adapter;

  @Bindable
  protected String groupName;

  /**
   * Receives views already located by the subclass; _localFieldCount is the number of observable
   * slots the subclass tracks for change listeners.
   */
  protected AppCategoryOptionGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutName, RecyclerView recyclerView, TextView titleText, View viewLeft,
      View viewRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutName = layoutName;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  /**
   * Wraps an already inflated view, which must come from the app_category_option_group layout or
   * the cast in the two-argument form fails.
   */
  public static AppCategoryOptionGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppCategoryOptionGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppCategoryOptionGroupBinding) bind(component, view, R.layout.app_category_option_group);
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the returned binding's
   * root view is not added to it.
   */
  @NonNull
  public static AppCategoryOptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return adapter;
  }

  @Nullable
  public ObservableList<ChildItem> getChildObservableList() {
    return childObservableList;
  }

  @Nullable
  public String getGroupName() {
    return groupName;
  }

  @Nullable
  public Integer getGroupPosition() {
    return groupPosition;
  }

  @Nullable
  public CategoryViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  @NonNull
  public static AppCategoryOptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AppCategoryOptionGroupBinding) inflateInternal(inflater, R.layout.app_category_option_group, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is detached and gets no parent layout parameters.
   */
  @NonNull
  public static AppCategoryOptionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppCategoryOptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AppCategoryOptionGroupBinding) inflateInternal(inflater, R.layout.app_category_option_group, null, false, component);
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so views change on the
   * next binding pass, not inside the setter.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  public abstract void setChildObservableList(
      @Nullable ObservableList<ChildItem> childObservableList);

  public abstract void setGroupName(@Nullable String groupName);

  public abstract void setGroupPosition(@Nullable Integer groupPosition);

  public abstract void setViewModel(@Nullable CategoryViewModel viewModel);
}
