/*
 * Declares the binding for app_list_item_flower_pop. It exposes the icon, the root
 * ConstraintLayout as container and the title, plus a bindable trailer model that the concrete
 * subclass applies to them. Unlike the flower row, it binds a TrailersBean.Trailer directly rather
 * than a view model. The static inflate and bind overloads all resolve to
 * R.layout.app_list_item_flower_pop, and those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.heytap.longvideo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.entity.TrailersBean;

public abstract class AppListItemFlowerPopBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView icon;

  /**
   * In the implementation this is the layout's root view, passed in from index 0 of the looked-up
   * views.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @Bindable
  protected TrailersBean.Trailer mModel;

  protected AppListItemFlowerPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView icon, ConstraintLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.title = title;
  }

  @Nullable
  public TrailersBean.Trailer getModel() {
    return mModel;
  }

  /**
   * The implementation stores the model and schedules a rebind; it does not watch the fields
   * inside the trailer.
   */
  public abstract void setModel(@Nullable TrailersBean.Trailer model);

  @NonNull
  public static AppListItemFlowerPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppListItemFlowerPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AppListItemFlowerPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppListItemFlowerPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null, as the
    // overload below passes.
    return ViewDataBinding.<AppListItemFlowerPopBinding>inflateInternal(inflater, R.layout.app_list_item_flower_pop, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppListItemFlowerPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppListItemFlowerPopBinding>inflateInternal(inflater, R.layout.app_list_item_flower_pop, null, false, component);
  }

  @Deprecated
  public static AppListItemFlowerPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding created for this layout id.
    return (AppListItemFlowerPopBinding)bind(component, view, R.layout.app_list_item_flower_pop);
  }
}
