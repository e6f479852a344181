/*
 * Declares the binding for the category screen. It holds seven view references (title bar, refresh
 * layout, recycler view, the two refresh-message rows, message text, divider line) and three
 * bindable inputs: a BindingRecyclerViewAdapter, a GridLayoutManager.SpanSizeLookup and a
 * CategoryViewModel. The setters are abstract so the concrete subclass can flag each change and
 * schedule a rebind, while the getters return the last stored value. The static inflate and bind
 * methods load or attach the app_activity_category layout and return the concrete binding.
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.common.widget.CommonXTitleBar;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.category.CategoryViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class AppActivityCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutRefreshMsg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView refreshMsg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonXTitleBar titleBar;

  @NonNull
  public final View viewLine;

  /**
   * An optional adapter instance, which the subclass hands to the recycler-view setup together
   * with the model's item binding and items.
   */
  @Bindable
  protected BindingRecyclerViewAdapter adapter;

  /**
   * The subclass combines it with the value 3 to build the recycler view's grid layout manager,
   * and replacing it rebuilds that manager.
   */
  @Bindable
  protected GridLayoutManager.SpanSizeLookup spanSizeLookup;

  @Bindable
  protected CategoryViewModel viewModel;

  /**
   * The views are received already cast, and _localFieldCount gives the number of observable slots
   * the subclass uses.
   */
  protected AppActivityCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutCategory, LinearLayout layoutRefreshMsg, SmartRefreshLayout refreshLayout,
      TextView refreshMsg, RecyclerView recyclerView, CommonXTitleBar titleBar, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCategory = layoutCategory;
    this.layoutRefreshMsg = layoutRefreshMsg;
    this.refreshLayout = refreshLayout;
    this.refreshMsg = refreshMsg;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.viewLine = viewLine;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return adapter;
  }

  public abstract void setSpanSizeLookup(@Nullable GridLayoutManager.SpanSizeLookup spanSizeLookup);

  @Nullable
  public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
    return spanSizeLookup;
  }

  public abstract void setViewModel(@Nullable CategoryViewModel viewModel);

  @Nullable
  public CategoryViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AppActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and does not attach: it forwards to the overload that takes only a
    // component, passing the default one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates app_activity_category and returns it typed as this binding; root and attachToRoot
    // follow the usual inflater rules.
    return ViewDataBinding.<AppActivityCategoryBinding>inflateInternal(inflater, R.layout.app_activity_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppActivityCategoryBinding>inflateInternal(inflater, R.layout.app_activity_category, null, false, component);
  }

  public static AppActivityCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivityCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast relies on the view's layout id
    // matching.
    return (AppActivityCategoryBinding)bind(component, view, R.layout.app_activity_category);
  }
}
